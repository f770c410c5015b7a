/*
 * Drives the swipe-to-finish gesture for a host layout, which forwards its intercept, touch and
 * computeScroll calls here. A down records the start point, and a flat rightward move starts
 * sliding and scrolls the content with the finger. On release a Scroller animates the content out
 * or back, and computeScroll steps that animation and calls the listeners once the slide-out ends.
 */
package com.game.hl.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Swipe-to-finish gesture shared by SildingFinishLayout and SildingFinishLinearLayout. A drag to
 * the right that starts on the touch view (the whole layout when none is set) moves the content
 * with the finger. Released past a third of the width, the content slides out and the listener
 * is called; otherwise it slides back.
 */
class SildingFinishHelper {
	private final ViewGroup layout;
	private final Scroller scroller;
	private final int touchSlop;
	private View touchView;
	OnConfirmListener confirmListener;
	OnCancelListener cancelListener;

	private float downX;
	private float downY;
	private boolean downOnTouchView;
	private boolean sliding;
	/**
	 * Set once a slide-out starts; onDown then refuses new drags, so the leaving screen cannot be
	 * pulled back.
	 */
	private boolean finishing;

	SildingFinishHelper(ViewGroup layout) {
		this.layout = layout;
		this.scroller = new Scroller(layout.getContext());
		this.touchSlop = ViewConfiguration.get(layout.getContext()).getScaledTouchSlop();
	}

	void setTouchView(View touchView) {
		this.touchView = touchView;
	}

	private boolean isOnTouchView(MotionEvent ev) {
		if (touchView == null || touchView == layout) {
			return true;
		}
		Rect rect = new Rect();
		if (!touchView.getGlobalVisibleRect(rect)) {
			return false;
		}
		return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
	}

	private void onDown(MotionEvent ev) {
		downX = ev.getRawX();
		downY = ev.getRawY();
		downOnTouchView = !finishing && isOnTouchView(ev);
		sliding = false;
	}

	/** A rightward drag, wider than the touch slop and flatter than 1:2. */
	private boolean isSwipeRight(MotionEvent ev) {
		float dx = ev.getRawX() - downX;
		float dy = Math.abs(ev.getRawY() - downY);
		// E.g. slop 8, dx 30, dy 10: 10 < 15, so this is a swipe; dy 20 would not be.
		return downOnTouchView && dx > touchSlop && dy < dx / 2;
	}

	boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onDown(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if (isSwipeRight(ev)) {
				sliding = true;
				return true;
			}
			break;
		}
		return false;
	}

	boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onDown(ev);
			// Claiming the down keeps the later moves of the gesture coming to this layout.
			return downOnTouchView;
		case MotionEvent.ACTION_MOVE:
			if (!sliding && isSwipeRight(ev)) {
				sliding = true;
				if (layout.getParent() != null) {
					// Keeps parents from taking over the gesture once it counts as a swipe.
					layout.getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			if (sliding) {
				// Negative scrollX shows the content to the right; the clamp holds a drag back
				// past the start at 0.
				int dx = (int) Math.max(ev.getRawX() - downX, 0);
				layout.scrollTo(-dx, 0);
				return true;
			}
			return downOnTouchView;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (sliding) {
				sliding = false;
				int scrollX = layout.getScrollX();
				// E.g. width 900: a release at scrollX -400 passes 300, so it scrolls by -500 to
				// -900 over 500 ms; a release at -200 scrolls back by 200 over 200 ms.
				if (-scrollX > layout.getWidth() / 3) {
					finishing = true;
					scroller.startScroll(scrollX, 0, -layout.getWidth() - scrollX, 0,
							Math.abs(layout.getWidth() + scrollX));
				} else {
					scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
				}
				// Redrawing calls computeScroll, which advances the animation.
				layout.postInvalidate();
				return true;
			}
			break;
		}
		return false;
	}

	void computeScroll() {
		if (scroller.computeScrollOffset()) {
			layout.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			layout.postInvalidate();
			if (scroller.isFinished() && finishing) {
				if (confirmListener != null) {
					confirmListener.onConfirm();
				}
				if (cancelListener != null) {
					cancelListener.onCancel();
				}
			}
		}
	}
}
