/*
 * Completes a pull-down refresh of the user comment list. After a two-second pause off the UI
 * thread, it rebinds the adapter to the shared session list, reloads page 1 and scrolls to the
 * top. It then replaces the header label with the month, day and time and ends the refresh
 * animation.
 */
package com.game.hl.activity;

import android.os.AsyncTask;
import android.widget.ListView;

import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ChatAssess;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class CommentUserRefreshTask extends AsyncTask<Void, Void, List<ChatAssess>> {
	final CommentUserListActivity activity;

	CommentUserRefreshTask(CommentUserListActivity activity) {
		this.activity = activity;
	}

	protected List<ChatAssess> fetchUserList(Void... params) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {

		}
		return UserSession.getInstance().chatAssesses;
	}

	protected void showUserList(List<ChatAssess> result) {
		activity.adapter.assessList = UserSession.getInstance().chatAssesses;
		activity.loadPage(1);
		activity.adapter.notifyDataSetChanged();

		ListView list = activity.listView.getRefreshableView();
		// Position 0 puts the first row back in view, so the reloaded first page is seen from its
		// start.
		list.setSelection(0);

		String date = new SimpleDateFormat("MM月dd日 HH:mm:ss")
				.format(new Date());
		String label = "上次更新：" + date;
		activity.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.listView.onRefreshComplete();
		super.onPostExecute(result);
	}

	@Override
	protected List<ChatAssess> doInBackground(Void... params) {
		return fetchUserList(params);
	}

	@Override
	protected void onPostExecute(List<ChatAssess> result) {
		showUserList(result);
	}

}
