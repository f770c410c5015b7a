/*
 * Does the same as AssessLoadMoreTask, except that after the one-second wait it always loads page
 * 1. It then notifies the adapter and ends the refresh spinner.
 */
package com.game.hl.activity;

import android.os.AsyncTask;

import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ImpressAssess;

import java.util.List;

class AssessRefreshTask extends AsyncTask {

	final LookServantEvaluateActivity activity;

	AssessRefreshTask(LookServantEvaluateActivity activity) {
		this.activity = activity;
	}

	protected List<ImpressAssess> loadAssessList(Void... params) {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		return UserSession.getInstance().impressAssesses;
	}

	protected void showAssessList(List<ImpressAssess> newList) {
		// The adapter is pointed at the session list itself by plain assignment, so later addAll
		// calls on that same list show up on the next notify.
		activity.adapter.assessList = UserSession.getInstance().impressAssesses;
		activity.loadPage(1);
		activity.adapter.notifyDataSetChanged();
		activity.scrollView.onRefreshComplete();
		super.onPostExecute(newList);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadAssessList((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showAssessList((List<ImpressAssess>) result);
	}

}
