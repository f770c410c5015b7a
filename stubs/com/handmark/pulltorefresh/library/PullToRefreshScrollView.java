// Stand-in for the pull-to-refresh library's PullToRefreshScrollView (served only as apklib):
// wraps a ScrollView made with the XML attributes of this view; the child declared in XML goes
// into the ScrollView. A pull may start when it is scrolled to its top (or bottom).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ScrollView scrollView = new ScrollView(context, attrs);
		scrollView.setId(View.NO_ID);
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		View child = mRefreshableView.getChildAt(0);
		return child == null || mRefreshableView.getScrollY() >= child.getHeight() - mRefreshableView.getHeight();
	}
}
