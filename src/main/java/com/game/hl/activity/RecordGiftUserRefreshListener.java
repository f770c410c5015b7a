/*
 * Routes pull-to-refresh gestures on the user gift list. Pull-down stamps the current date and
 * time as the last-updated label, resets defaultCount and starts a refresh task. Pull-up starts a
 * load-more task.
 */
package com.game.hl.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecordGiftUserRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final RecordGiftUserActivity activity;
	RecordGiftUserRefreshListener(RecordGiftUserActivity activity) {
		this.activity = activity;
	}

	// pull down: reload from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		
		// Resetting to 2 means the first pull-up after a refresh asks for page 2, because the
		// refresh task itself loads page 1.
		activity.defaultCount=2;
		new RecordGiftUserRefreshTask(activity).execute();
	}
	
	// pull up: load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		new RecordGiftUserLoadMoreTask(activity).execute();
	}
}
