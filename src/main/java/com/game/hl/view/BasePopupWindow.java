/*
 * Base for popup windows built from a layout. A subclass calls initPopup, which inflates the
 * content, runs the initViews, initListeners and initData hooks in that order, and then wraps the
 * content in a PopupWindow. show places the window by showMode relative to an anchor view, or
 * centers it when there is no anchor. registerDismissListener routes the window's dismissal
 * through PopupDismissListener to the callback set with setDismissCallback.
 */
package com.game.hl.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    OnDismissedCallback dismissCallback;
    Context context;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private View anchorView;
    private int offsetX = 0;
    private int offsetY = 0;
    private boolean outsideTouchable = false;
    private boolean hasBackground = true;
    private boolean focusable = true;
    private int timeout = 3000;

    private View contentView;
    private int[] location = new int[2];
    private int showMode = 2;

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();

    /**
     * Must run before setAnimationStyle, show or registerDismissListener, since those use
     * popupWindow, which is only created here. The hooks run after contentView exists but while
     * popupWindow is still null, so they can look up views but not touch the window.
     */
    protected void initPopup(Context context, View anchorView, int layoutId, int width, int height, int showMode) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        contentView = inflater.inflate(layoutId, null);
        this.anchorView = anchorView;
        initViews();
        initListeners();
        initData();
        popupWindow = new PopupWindow(contentView, width, height);
        this.showMode = showMode;
    }

    public void setDismissCallback(OnDismissedCallback callback) {
        this.dismissCallback = callback;
    }

    public void setAnimationStyle(int anim) {
        popupWindow.setAnimationStyle(anim);
    }

    public View getContentView() {
        return contentView;
    }

    public void show() {
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        if (hasBackground) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // With no anchor, showMode is ignored and the window is centered.
        if (anchorView == null) {
            popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        } else {
            // The anchor's top-left corner in screen coordinates, used by modes 3, 4, 5 and 19.
            // For example, an anchor at (100, 500) with a popup 200 pixels tall puts mode 3 at
            // (100, 300), just above the anchor.
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            switch (showMode) {
                case 1:
                    popupWindow.showAtLocation(anchorView, Gravity.CENTER, offsetX, offsetY);
                    break;
                case 2:
                    popupWindow.showAsDropDown(anchorView);
                    break;
                case 3:
                    // PopupWindow.getHeight returns the height given to the constructor, so mode 3
                    // sits flush above the anchor only when initPopup received a pixel height.
                    popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
                    break;
                case 4:
                    // Mode 4 starts one popup width left of the anchor, so the popup's right edge
                    // meets the anchor's left edge.
                    popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - popupWindow.getWidth(), location[1]);
                    break;
                case 5:
                    popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + anchorView.getWidth(), location[1]);
                    break;
                case 6:
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, offsetX, offsetY);
                    break;
                case 7:
                    popupWindow.showAtLocation(anchorView, Gravity.CENTER, offsetX, offsetY);
                    break;
                case 8:
                    popupWindow.showAtLocation(anchorView, Gravity.TOP, offsetX, offsetY);
                    break;
                case 9:
                    popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, offsetX, offsetY);
                    break;
                case 16:
                    popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, offsetX, offsetY);
                    break;
                case 17:
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.RIGHT, offsetX, offsetY);
                    break;
                case 18:
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, offsetX, offsetY);
                    break;
                case 19:
                    // Mode 19 moves up by the anchor's height rather than the popup's, so it
                    // matches mode 3 only when both heights are equal.
                    popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] - anchorView.getHeight());
                    break;
                default:
                    popupWindow.showAsDropDown(anchorView);
                    break;
            }
        }
    }

    public void dismiss() {
        // Exceptions from dismissing, including the one raised when initPopup has not run, are
        // printed and not passed to the caller.
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerDismissListener() {
        // Without this call, dismissCallback is never invoked, even when it is set.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }
}
