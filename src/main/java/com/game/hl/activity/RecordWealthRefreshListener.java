/*
 * Routes the list's pull gestures. Pulling down stamps the update time, resets defaultCount and
 * starts RecordWealthRefreshTask. Pulling up starts RecordWealthLoadMoreTask.
 */
package com.game.hl.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecordWealthRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RecordWealthUserActivity activity;

    RecordWealthRefreshListener(RecordWealthUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The refresh task calls loadPage(1), so a reset to 2 makes the next pull-up call
        // loadPage(2).
        activity.defaultCount = 2;
        new RecordWealthRefreshTask(activity).execute(new Void[0]);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        new RecordWealthLoadMoreTask(activity).execute(new Void[0]);
    }
}
