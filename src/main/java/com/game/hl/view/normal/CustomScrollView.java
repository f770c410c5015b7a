package com.game.hl.view.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
	private GestureDetector gestureDetector = new GestureDetector(
			new VerticalScrollDetector(this));

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Intercept only when the scroll view would and the detector also claims the event.
		return super.onInterceptTouchEvent(e) && gestureDetector.onTouchEvent(e);
	}

	
}
