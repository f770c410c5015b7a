/*
 * Wires the pull-to-refresh gestures of SpecificClassifyActivity. Pulling down stamps the
 * last-updated label, resets startPage to 2 and starts a refresh task, while pulling up starts a
 * load-more task.
 */
package com.game.hl.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SpecificClassifyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SpecificClassifyActivity activity;

    SpecificClassifyRefreshListener(SpecificClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // flags: show time, show date, abbreviate all
        String label = DateUtils.formatDateTime(BaseActivity.mContext.getApplicationContext(),
                System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The refresh task reloads page 1, so the next pull-up, which loads startPage, asks for
        // page 2.
        this.activity.startPage = 2;
        new SpecificClassifyRefreshTask(this.activity).execute(new Void[0]);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        new SpecificClassifyLoadMoreTask(this.activity).execute(new Void[0]);
    }
}
