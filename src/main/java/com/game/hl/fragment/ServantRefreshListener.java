/*
 * Starts a servant-square refresh when the scroll view is pulled. It first sets the "last updated"
 * label to the current date and time in abbreviated form, then runs ServantCacheLoadTask, which
 * reloads the list after a pause and ends the refresh.
 */
package com.game.hl.fragment;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ServantRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final ServantSquareFragment fragment;
    ServantRefreshListener(ServantSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity().getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // A new task is created for each pull, because an AsyncTask can be executed only once.
        new ServantCacheLoadTask(fragment).execute();
    }
}
