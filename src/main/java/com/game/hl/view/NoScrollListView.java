/*
 * A ListView that measures its height as if unbounded, so it lays out every row at full height and
 * its own content never needs scrolling.
 */
package com.game.hl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大高度测量，使列表完全展开而不滚动
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		// The >> 2 keeps the size within the 30 bits a MeasureSpec has below its two mode bits.
		// AT_MOST lets the list take the total height of its rows up to that bound.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
