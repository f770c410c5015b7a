/*
 * Background task that ServantMeFragment starts when the session has no nickname. It refreshes
 * authentication for the current user off the main thread, passes any exception to
 * publishProgress, and on completion runs a SyncFinishedRunnable on a new thread.
 */
package com.game.hl.fragment;

import javax.xml.transform.Result;

import com.game.hl.core.UserSession;
import com.game.hl.image.ResultAsyncTask;
import com.game.hl.utils.AuthHelper;

class ExchangeSyncTask extends
		ResultAsyncTask<Long, Result> {
	final ServantMeFragment owner;

	ExchangeSyncTask(ServantMeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Result result) {
		new Thread(new SyncFinishedRunnable(this)).start();
	}

	@Override
	public Result doInBackground(Long... params) {
		try {

			AuthHelper.refreshAuth(UserSession.getInstance().getUserId(),
					owner.getMyContext());
		} catch (Exception e) {
			publishProgress(new Exception[] { e });
		}
		return null;
	}

}
