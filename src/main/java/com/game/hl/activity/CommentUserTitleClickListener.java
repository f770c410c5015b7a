/*
 * Implements a double tap on the title with a static flag on the activity and one daemon timer
 * shared by all listeners. A ResetTapFlagTask clears the flag 2000 ms after the first tap.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.ListView;

import java.util.Timer;

class CommentUserTitleClickListener implements View.OnClickListener {
	final CommentUserListActivity activity;

	private static final Timer sResetTimer = new Timer(true);

	CommentUserTitleClickListener(CommentUserListActivity activity) {
		this.activity = activity;
	}

	// A second tap within two seconds scrolls the list back to the top
	@Override
	public void onClick(View arg0) {
		if (!CommentUserListActivity.hasLoaded) {
			CommentUserListActivity.hasLoaded = true;
			sResetTimer.schedule(new ResetTapFlagTask(this), 2000);
		} else {
			ListView list = activity.listView.getRefreshableView();
			list.setSelection(0);
		}
	}
}
