/*
 * Runs on the shared timer thread and clears the title tap flag, so the next tap counts as a first
 * tap.
 */
package com.game.hl.activity;

import java.util.TimerTask;

class ResetTapFlagTask extends TimerTask {
	final CommentUserTitleClickListener owner;

	ResetTapFlagTask(CommentUserTitleClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		CommentUserListActivity.hasLoaded = false;
	}
}
