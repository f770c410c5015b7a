// Stand-in for the pull-to-refresh library's PullToRefreshAdapterViewBase (served only as
// apklib): a PullToRefreshBase around a list; a pull may start when the list shows its first
// (or last) item, or has none.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	/** This stand-in draws no pull indicator arrows, so there is nothing to show or hide. */
	public void setShowIndicator(boolean showIndicator) {
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListAdapter adapter = mRefreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		View first = mRefreshableView.getChildAt(0);
		return mRefreshableView.getFirstVisiblePosition() == 0
				&& (first == null || first.getTop() >= mRefreshableView.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListAdapter adapter = mRefreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int childCount = mRefreshableView.getChildCount();
		if (childCount == 0) {
			return false;
		}
		View last = mRefreshableView.getChildAt(childCount - 1);
		return mRefreshableView.getLastVisiblePosition() >= mRefreshableView.getCount() - 1
				&& last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
	}
}
