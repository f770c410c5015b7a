/*
 * A first tap on the scroll-to-top control opens a two-second window through the static hasLoaded
 * flag. A second tap inside that window jumps the list to row 0.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.ListView;

import java.util.Timer;

/** 返回顶部点击事件 */
class ScrollToTopClickListener implements View.OnClickListener {

	/**
	 * Daemon timer shared by all instances.
	 */
	private static final Timer sResetTimer = new Timer(true);

	final CommentGirlListActivity activity;

	ScrollToTopClickListener(CommentGirlListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (!CommentGirlListActivity.hasLoaded) {
			CommentGirlListActivity.hasLoaded = true;
			sResetTimer.schedule(new ResetDoubleTapTask(this), 2000);
		} else {
			((ListView) activity.listView.getRefreshableView())
					.setSelection(0);
		}
	}
}
