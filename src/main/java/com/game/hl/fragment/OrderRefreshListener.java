/*
 * Handles both pull gestures on the order list. Pulling down stamps the current date and time on
 * the header, resets the fragment's pageIndex to 2 and runs FirstPageRefreshTask; pulling up runs
 * NextPageRefreshTask and leaves pageIndex unchanged.
 */
package com.game.hl.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class OrderRefreshListener implements OnRefreshListener2<ListView> {
	final OrderListFragment fragment;

	OrderRefreshListener(OrderListFragment pOrderListFragment) {
		fragment = pOrderListFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Update the LastUpdatedLabel
		String label = DateUtils.formatDateTime(fragment.getActivity(), System
				.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// The label shows both date and time, with abbreviated names.
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Do work to refresh the list here.
		fragment.pageIndex = 2;
		new FirstPageRefreshTask(fragment).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		new NextPageRefreshTask(fragment).execute();
	}
}
