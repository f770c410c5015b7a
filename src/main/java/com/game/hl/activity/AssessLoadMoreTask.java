/*
 * After a one-second background wait, rebinds the adapter to the session's impressAssesses and
 * loads page initialPage. It then notifies the list and ends the pull-to-refresh spinner.
 */
package com.game.hl.activity;

import android.os.AsyncTask;

import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ImpressAssess;

import java.util.List;

class AssessLoadMoreTask extends AsyncTask {

	final LookServantEvaluateActivity activity;

	AssessLoadMoreTask(LookServantEvaluateActivity activity) {
		this.activity = activity;
	}

	/**
	 * An interrupt only ends the wait early, and the session list is returned either way.
	 */
	protected List<ImpressAssess> loadAssessList(Void... params) {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		return UserSession.getInstance().impressAssesses;
	}

	protected void showAssessList(List<ImpressAssess> list) {
		activity.adapter.assessList = UserSession.getInstance().impressAssesses;
		activity.loadPage(activity.initialPage);
		activity.adapter.notifyDataSetChanged();
		activity.scrollView.onRefreshComplete();
		super.onPostExecute(list);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The cast holds because the pull listener passes a Void array.
		return loadAssessList((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showAssessList((List<ImpressAssess>) result);
	}

}
