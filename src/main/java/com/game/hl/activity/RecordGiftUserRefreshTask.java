/*
 * Pull-down task for the user gift list. It waits two seconds in the background, then on the main
 * thread reloads page 1, redraws the adapter, sets a "上次更新：" label with month, day and time,
 * scrolls back to the first row, and ends the refresh.
 */
package com.game.hl.activity;

import android.os.AsyncTask;
import android.widget.ListView;

import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ChatAssess;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class RecordGiftUserRefreshTask extends AsyncTask<Void, Void, List<ChatAssess>> {

	final RecordGiftUserActivity activity;
	RecordGiftUserRefreshTask(RecordGiftUserActivity activity) {
		this.activity = activity;
	}

	protected List<ChatAssess> loadInBackground(Void... arg0) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {}
		return UserSession.getInstance().chatAssesses;
	}

	protected void showResult(List<ChatAssess> arg0) {
		activity.loadPage(1);
		activity.giftLogAdapter.notifyDataSetChanged();
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
		String date = sdf.format(new Date());
		activity.recordList.getLoadingLayoutProxy().setLastUpdatedLabel("上次更新：" + date);
		((ListView) activity.recordList.getRefreshableView()).setSelection(0);
		// onRefreshComplete comes last, so the spinner stops only after the list, the label and
		// the scroll position have been updated.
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
