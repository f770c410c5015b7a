/*
 * Pull-up task for the servant wealth list. After a two-second pause off the main thread, it asks
 * the activity on the main thread to load page defaultCount, redraws the wealth adapter, stamps a
 * "上次更新：" label with the current month, day and time, and ends the refresh spinner.
 */
package com.game.hl.activity;

import android.os.AsyncTask;

import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ChatAssess;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class RecordWealthServantLoadMoreTask extends AsyncTask<Void, Void, List<ChatAssess>> {

	final RecordWealthServantActivity activity;
	RecordWealthServantLoadMoreTask(RecordWealthServantActivity activity) {
		this.activity = activity;
	}

	protected List<ChatAssess> loadInBackground(Void... arg0) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {}
		// The session's chatAssesses list is returned but is only handed on to the base class; the
		// actual page comes from activity.loadPage.
		return UserSession.getInstance().chatAssesses;
	}

	protected void showResult(List<ChatAssess> arg0) {
		activity.loadPage(activity.defaultCount);
		activity.wealthLogAdapter.notifyDataSetChanged();
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
		String date = sdf.format(new Date());
		activity.recordList.getLoadingLayoutProxy().setLastUpdatedLabel("上次更新：" + date);
		activity.recordList.onRefreshComplete();
		super.onPostExecute(arg0);
	}

	@Override
	protected List<ChatAssess> doInBackground(Void... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(List<ChatAssess> result) {
		showResult(result);
	}
}
