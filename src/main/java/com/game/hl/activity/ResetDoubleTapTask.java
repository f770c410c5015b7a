/*
 * Timer task that clears the static hasLoaded flag, closing the two-second double-tap window.
 */
package com.game.hl.activity;

import java.util.TimerTask;

class ResetDoubleTapTask extends TimerTask {
	
	final ScrollToTopClickListener owner;

	ResetDoubleTapTask(ScrollToTopClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		CommentGirlListActivity.hasLoaded = false;
	}
}
