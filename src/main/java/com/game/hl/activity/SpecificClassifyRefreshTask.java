/*
 * Runs the pull-down refresh. The background half waits 500 ms and returns null. Then, on the UI
 * thread, it asks the activity to load page 1, stamps the last-updated time, scrolls the list back
 * to the top and ends the refresh animation.
 */
package com.game.hl.activity;

import android.os.AsyncTask;
import android.widget.ListView;

import com.game.hl.entity.reponseBean.SpecificServant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class SpecificClassifyRefreshTask extends AsyncTask {
    final SpecificClassifyActivity activity;

    SpecificClassifyRefreshTask(SpecificClassifyActivity activity) {
        this.activity = activity;
    }

    protected List<SpecificServant> fetchServants(Void... params) {
        try {
            // An interrupt ends the wait early but still yields null.
            Thread.sleep(500L);
            return null;
        } catch (InterruptedException e) {
        }
        return null;
    }

    protected void showServants(List<SpecificServant> servants) {
        this.activity.loadPage(1, "refresh");
        this.activity.adapter.notifyDataSetChanged();
        String time = new SimpleDateFormat("MM\u6708dd\u65e5 HH:mm:ss").format(new Date());
        // This uses the same label format as the load-more task: month, day and time of day.
        this.activity.refreshListView
                .getLoadingLayoutProxy()
                .setLastUpdatedLabel("\u4e0a\u6b21\u66f4\u65b0\uff1a" + time);
        ((ListView) this.activity.refreshListView
                .getRefreshableView()).setSelection(0);
        this.activity.refreshListView.onRefreshComplete();
        super.onPostExecute(servants);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchServants((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showServants((List<SpecificServant>) result);
    }
}
