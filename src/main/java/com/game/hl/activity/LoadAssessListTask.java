/*
 * Background refresh for the assessment list. It waits two seconds off the UI thread. Then, on the
 * UI thread, it points the adapter at the shared UserSession list, loads page 1, redraws, stamps
 * the last-updated label, scrolls to the top and ends the pull-to-refresh state.
 */
package com.game.hl.activity;

import android.os.AsyncTask;
import android.widget.ListView;

import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ChatAssess;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** 异步刷新列表 */
class LoadAssessListTask extends AsyncTask<Void, Void, List<ChatAssess>> {

	final CommentGirlListActivity activity;

	LoadAssessListTask(CommentGirlListActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected List<ChatAssess> doInBackground(Void... cursors) {
		try {
			// An interrupt ends the wait early, and the task still returns the list.
			Thread.sleep(2000);
		} catch (InterruptedException e2) {

		}
		return UserSession.getInstance().chatAssesses;
	}

	@Override
	protected void onPostExecute(List<ChatAssess> result) {
		activity.adapter.items = UserSession.getInstance().chatAssesses;
		activity.loadPage(1);
		activity.adapter.notifyDataSetChanged();
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
		String currentTime = sdf.format(new Date());
		activity.listView.getLoadingLayoutProxy().setLastUpdatedLabel(
				"上次更新：" + currentTime);
		((ListView) activity.listView.getRefreshableView()).setSelection(0);
		activity.listView.onRefreshComplete();
		super.onPostExecute(result);
	}
}
