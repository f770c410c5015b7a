/*
 * GridView that measures tall enough to show every row at once, so it has no scrolling of its own,
 * for example inside a ScrollView.
 */
package com.game.hl.view.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView {

	public ExpandGridView(Context context) {
		super(context);
	}

	public ExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose top two bits
	 * hold the mode. With AT_MOST, the grid takes its full content height.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 
		// 设置大小
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
