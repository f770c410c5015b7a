/*
 * Finishes a pull refresh of the girl comment list. The background step waits two seconds and
 * returns the shared session list. The UI step points the adapter at that list, reloads the
 * current page, stamps the refresh label with the current time and ends the refresh animation.
 */
package com.game.hl.activity;

import android.os.AsyncTask;

import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ChatAssess;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class CommentGirlRefreshTask extends AsyncTask<Void, Void, List<ChatAssess>> {
	final CommentGirlListActivity activity;

	CommentGirlRefreshTask(CommentGirlListActivity activity) {
		this.activity = activity;
	}

	protected List<ChatAssess> fetchGirlList(Void... params) {
		try {
			// The pause runs off the UI thread; an interruption just shortens it.
			Thread.sleep(2000);
		} catch (InterruptedException e) {

		}
		return UserSession.getInstance().chatAssesses;
	}

	protected void showGirlList(List<ChatAssess> result) {
		activity.adapter.items = UserSession.getInstance().chatAssesses;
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
		return fetchGirlList(params);
	}

	@Override
	protected void onPostExecute(List<ChatAssess> result) {
		showGirlList(result);
	}
}
