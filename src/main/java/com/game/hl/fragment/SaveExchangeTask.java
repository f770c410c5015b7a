/*
 * Calls AuthHelper.save for the current session's user id on a background thread, then starts
 * SaveExchangeRunnable on a new plain Thread once that finishes. An exception from the save goes
 * to publishProgress instead of propagating, and the result is always null.
 */
package com.game.hl.fragment;

import com.game.hl.core.UserSession;
import com.game.hl.image.ResultAsyncTask;
import com.game.hl.utils.AuthHelper;

import javax.xml.transform.Result;

class SaveExchangeTask extends ResultAsyncTask {

    final MeFragment fragment;
    SaveExchangeTask(MeFragment fragment) {
        this.fragment = fragment;
    }

    public Result saveInBackground(Long... params) {
        try {
            AuthHelper.save(UserSession.getInstance().getUserId(), fragment.getActivity());
        } catch (Exception e) {
            publishProgress(new Exception[]{e});
        }
        return null;
    }

    // Raw base type: forwards the untyped callback to the typed one
    @Override
    public void onResult(Object result) {
        // The untyped callback from the base task is routed to the typed overload below.
        onResult((Result) result);
    }

    public void onResult(Result result) {
        new Thread(new SaveExchangeRunnable(this)).start();
    }

    @Override
    public Object doInBackground(Object[] params) {
        // The untyped parameters from the base task are forwarded to saveInBackground.
        return saveInBackground((Long[]) params);
    }
}
