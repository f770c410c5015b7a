/*
 * Pull-down refresh work for the wealth-record list. doInBackground sleeps two seconds on a worker
 * thread. onPostExecute then reloads through loadPage(1), refreshes the adapter, stamps the
 * last-updated label, scrolls back to the first row and ends the refresh animation.
 */
package com.game.hl.activity;

import android.os.AsyncTask;
import android.widget.ListView;

import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ChatAssess;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class RecordWealthRefreshTask extends AsyncTask {
    final RecordWealthUserActivity activity;

    RecordWealthRefreshTask(RecordWealthUserActivity activity) {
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
        // This is always page 1; RecordWealthRefreshListener has already set defaultCount to 2, so
        // the next load-more asks for page 2.
        activity.loadPage(1);
        activity.wealthLogAdapter.notifyDataSetChanged();
        String label = new SimpleDateFormat("MM月dd日 HH:mm:ss").format(new Date());
        activity.recordList.getLoadingLayoutProxy().setLastUpdatedLabel("上次更新：" + label);
        ((ListView) activity.recordList.getRefreshableView()).setSelection(0);
        // This is called after the label and scroll position are set, so the refresh header closes
        // only once the list is updated.
        activity.recordList.onRefreshComplete();
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return loadAssessList((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyAssessList((List) result);
    }
}
