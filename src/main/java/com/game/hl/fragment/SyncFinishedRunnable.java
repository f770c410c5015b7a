package com.game.hl.fragment;

import android.os.Looper;

/**
 * Started by ExchangeSyncTask once the auth refresh is done. Off the UI thread it hands itself to
 * the host activity's UI thread, where the fragment shows the refreshed user info.
 */
class SyncFinishedRunnable implements Runnable {
	final ExchangeSyncTask task;

	SyncFinishedRunnable(ExchangeSyncTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// A fragment no longer attached has no views to refresh.
		if (!task.owner.isAttached()) {
			return;
		}
		if (Looper.myLooper() != Looper.getMainLooper()) {
			task.owner.getActivity().runOnUiThread(this);
		} else {
			task.owner.refreshUserInfo();
		}
	}
}
