/*
 * Reacts to pulls on the user comment list. A pull down sets the header's last-updated label to
 * the current date and time in an abbreviated format, resets the page counter and starts a
 * refresh. A pull up only starts a load-more task.
 */
package com.game.hl.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Pull listener for the user comment list: onPullDownToRefresh() runs CommentUserRefreshTask, onPullUpToRefresh() runs
 * CommentUserLoadMoreTask.
 */
class CommentUserRefreshListener implements
		OnRefreshListener2<ListView> {
	final CommentUserListActivity activity;

	CommentUserRefreshListener(CommentUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Resets the counter that load-more passes to loadPage; the refresh itself always loads
		// page 1.
		activity.assessType = 2;
		new CommentUserRefreshTask(activity).execute();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		new CommentUserLoadMoreTask(activity).execute();
	}
}
