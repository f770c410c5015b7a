/*
 * Forwards a PopupWindow dismissal to the owning BasePopupWindow's dismissCallback. When no
 * callback is set, it shows a toast asking for one instead.
 */
package com.game.hl.view;

import android.widget.PopupWindow;

import com.game.hl.utils.CommonUtils;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BasePopupWindow popup;

    PopupDismissListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (popup.dismissCallback == null) {
            CommonUtils.showToast(popup.context, "请实现接口OnDissmissListener");
        } else {
            popup.dismissCallback.onDismissed();
        }
    }
}
