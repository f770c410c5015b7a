/*
 * Pull-to-refresh callbacks for the assessment list. Pulling down stamps the header with the
 * current date and time, sets the activity's assessType to 2 and reloads through
 * LoadAssessListTask. Pulling up hands off to CommentGirlRefreshTask.
 */
package com.game.hl.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 列表刷新回调 */
class AssessListRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final CommentGirlListActivity activity;

	AssessListRefreshListener(CommentGirlListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			final PullToRefreshBase<ListView> refreshView) {
		// Abbreviated date plus clock time, formatted for the device locale.
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.assessType = 2;
		new LoadAssessListTask(activity).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		new CommentGirlRefreshTask(activity).execute();
	}
}
