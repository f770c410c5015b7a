/*
 * Pull-to-refresh handler for the evaluation scroll view. Pulling down stamps the current date and
 * time as the last-updated label, sets pageIndex to 2 and runs EvaluateLoadTask; pulling up runs
 * EvaluateReloadTask.
 */
package com.game.hl.activity;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EvaluateRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView>{

	final ServantEvaluateActivity activity;
	
	EvaluateRefreshListener(ServantEvaluateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// The label shows both date and time, abbreviated, in the device's locale format.
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE
				| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy()
			.setLastUpdatedLabel(label);
		activity.pageIndex = 2;
		new EvaluateLoadTask(activity).execute();
	}


	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		new EvaluateReloadTask(activity).execute();
	}

}
