package com.game.hl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout whose content follows a swipe to the right; a swipe over a third of the width
 * slides it out and calls the listener, which finishes the screen.
 */
public class SildingFinishLinearLayout extends LinearLayout {
	private final SildingFinishHelper helper = new SildingFinishHelper(this);

	/** Swipe-finish callback; onCancel of the OnCancelListener it is passed as leads here. */
	public static abstract class OnSildingFinishListener implements OnCancelListener {
		public abstract void onSildingFinish();

		public void onCancel() {
			onSildingFinish();
		}
	}

	public SildingFinishLinearLayout(Context context) {
		super(context);
	}

	public SildingFinishLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SildingFinishLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnSildingFinishListener(OnCancelListener listener) {
		helper.cancelListener = listener;
	}

	/** The view a swipe must start on; the whole layout when it is this layout or not set. */
	public void setTouchView(View touchView) {
		helper.setTouchView(touchView);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return helper.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return helper.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	public void computeScroll() {
		helper.computeScroll();
	}
}
