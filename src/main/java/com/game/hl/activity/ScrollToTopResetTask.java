package com.game.hl.activity;

import java.util.TimerTask;

/**
 * Closes the double-tap window opened by ScrollToTopClickListener2.
 */
class ScrollToTopResetTask extends TimerTask {

	final ScrollToTopClickListener2 clickListener2;
	
	ScrollToTopResetTask(ScrollToTopClickListener2 clickListener) {
		clickListener2 = clickListener;
	}

	@Override
	public void run() {
		// Runs on the Timer thread two seconds after the first tap.
		LookServantEvaluateActivity.sIsLoaded = false;
	}

}
