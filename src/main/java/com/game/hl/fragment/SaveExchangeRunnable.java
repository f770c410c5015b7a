package com.game.hl.fragment;

import android.os.Looper;

/**
 * Started by SaveExchangeTask once the save is done. Off the UI thread it hands itself to the
 * host activity's UI thread, where MeFragment shows the refreshed user info.
 */
class SaveExchangeRunnable implements Runnable {
    final SaveExchangeTask task;

    SaveExchangeRunnable(SaveExchangeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A fragment no longer attached has no views to refresh.
        if (!task.fragment.isAttached()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            task.fragment.getActivity().runOnUiThread(this);
        } else {
            task.fragment.refreshUserInfo();
        }
    }
}
