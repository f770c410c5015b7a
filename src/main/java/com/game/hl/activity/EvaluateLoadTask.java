/*
 * Refreshes the evaluation list and shows page 1. The background step waits about a second and
 * returns the list held by the user session. The UI step points the adapter at that list, loads
 * the first page, redraws the rows and ends the refresh.
 */
package com.game.hl.activity;

import android.os.AsyncTask;

import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ImpressAssess;

import java.util.List;

class EvaluateLoadTask extends AsyncTask<Void, Void, List<ImpressAssess>> {

    final ServantEvaluateActivity activity;

    EvaluateLoadTask(ServantEvaluateActivity owner) {
        activity = owner;
    }

    protected List<ImpressAssess> loadInBackground(Void... params) {
        try {
            // If the wait is interrupted, it ends early and the list is still returned.
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {
        }
        return UserSession.getInstance().impressAssesses;
    }

    protected void applyResult(List<ImpressAssess> data) {
        activity.commentAdapter.impresses = UserSession.getInstance().impressAssesses;
        activity.loadPage(1);
        activity.commentAdapter.notifyDataSetChanged();
        activity.scrollView.onRefreshComplete();
        super.onPostExecute(data);
    }

    @Override
    protected List<ImpressAssess> doInBackground(Void... voids) {
        return loadInBackground(voids);
    }

    @Override
    protected void onPostExecute(List<ImpressAssess> data) {
        applyResult(data);
    }
}
