/*
 * Completes a pull-up load on the user comment list. The background step waits two seconds and
 * returns the shared session list. The UI step rebinds the adapter to that list, loads the page
 * numbered by activity.assessType, redraws the rows and the last-updated label, and ends the
 * refresh animation.
 */
package com.game.hl.activity;

import android.os.AsyncTask;

import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ChatAssess;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class CommentUserLoadMoreTask extends AsyncTask<Void, Void, List<ChatAssess>> {
	final CommentUserListActivity activity;

	CommentUserLoadMoreTask(CommentUserListActivity activity) {
		this.activity = activity;
	}

	protected List<ChatAssess> fetchMoreUsers(Void... params) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {

		}
		return UserSession.getInstance().chatAssesses;
	}

	protected void showMoreUsers(List<ChatAssess> result) {
		activity.adapter.assessList = UserSession.getInstance().chatAssesses;
		// Unlike the pull-down refresh, the scroll position is kept and the page comes from
		// assessType rather than page 1.
		activity.loadPage(activity.assessType);
		activity.adapter.notifyDataSetChanged();

		String date = new SimpleDateFormat("MM月dd日 HH:mm:ss")
				.format(new Date());
		String label = "上次更新：" + date;
		activity.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.listView.onRefreshComplete();
		super.onPostExecute(result);
	}

	@Override
	protected List<ChatAssess> doInBackground(Void... params) {
		return fetchMoreUsers(params);
	}

	@Override
	protected void onPostExecute(List<ChatAssess> result) {
		showMoreUsers(result);
	}
}
