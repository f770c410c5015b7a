/*
 * Runs the pull-up "load more" step. The background half only returns null after a zero-length
 * sleep. The UI-thread half asks the activity to load page startPage, stamps the last-updated
 * label and ends the pull-to-refresh animation.
 */
package com.game.hl.activity;

import android.os.AsyncTask;

import com.game.hl.entity.reponseBean.SpecificServant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class SpecificClassifyLoadMoreTask extends AsyncTask {
    final SpecificClassifyActivity activity;

    SpecificClassifyLoadMoreTask(SpecificClassifyActivity activity) {
        this.activity = activity;
    }

    protected List<SpecificServant> fetchMore(Void... params) {
        try {
            // An interrupt skips to the same null result, so the result is null on every path.
            Thread.sleep(0L);
            return null;
        } catch (InterruptedException e) {
        }
        return null;
    }

    protected void showMore(List<SpecificServant> servants) {
        this.activity.loadPage(this.activity.startPage, "refresh");
        this.activity.adapter.notifyDataSetChanged();
        // The label shows the month, day and time of day when the step finished.
        String time = new SimpleDateFormat("MM\u6708dd\u65e5 HH:mm:ss").format(new Date());
        this.activity.refreshListView
                .getLoadingLayoutProxy()
                .setLastUpdatedLabel("\u4e0a\u6b21\u66f4\u65b0\uff1a" + time);
        this.activity.refreshListView.onRefreshComplete();
        super.onPostExecute(servants);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchMore((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showMore((List<SpecificServant>) result);
    }
}
