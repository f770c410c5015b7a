/*
 * Pull-up "load more" work for the wealth-record list. doInBackground waits two seconds off the UI
 * thread. onPostExecute then asks the activity to load page defaultCount, refreshes the adapter,
 * stamps the last-updated label and ends the refresh animation.
 */
package com.game.hl.activity;

import android.os.AsyncTask;

import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ChatAssess;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class RecordWealthLoadMoreTask extends AsyncTask {
    final RecordWealthUserActivity activity;

    RecordWealthLoadMoreTask(RecordWealthUserActivity activity) {
        this.activity = activity;
    }

    protected List<ChatAssess> loadAssessList(Void... params) {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
        }
        return UserSession.getInstance().chatAssesses;
    }

    protected void applyAssessList(List<ChatAssess> result) {
        activity.loadPage(activity.defaultCount);
        activity.wealthLogAdapter.notifyDataSetChanged();
        String label = new SimpleDateFormat("MM月dd日 HH:mm:ss").format(new Date());
        activity.recordList.getLoadingLayoutProxy().setLastUpdatedLabel("上次更新：" + label);
        activity.recordList.onRefreshComplete();
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        // The cast holds because callers pass new Void[0], whose runtime type is Void[].
        return loadAssessList((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyAssessList((List) result);
    }
}
