/*
 * Drives the evaluation pull-to-refresh. Pulling down stamps the last-updated label, resets
 * initialPage to 2 and runs AssessRefreshTask. Pulling up runs AssessLoadMoreTask, which shows
 * page initialPage.
 */
package com.game.hl.activity;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LookServantEvaluatePullListener implements
		PullToRefreshBase.OnRefreshListener2<ScrollView> {

	final LookServantEvaluateActivity activity;

	LookServantEvaluatePullListener(LookServantEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// 显示最后更新的时间
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// The refresh shows page 1, so the next pull-up continues from page 2.
		activity.initialPage = 2;
		// 创建并执行刷新任务
		new AssessRefreshTask(activity).execute(new Void[0]);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// 创建并执行加载更多的任务
		new AssessLoadMoreTask(activity).execute(new Void[0]);
	}

}
