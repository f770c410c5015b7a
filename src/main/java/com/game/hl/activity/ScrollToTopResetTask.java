/*
 * Clears LookServantEvaluateActivity.sIsLoaded on the listener's timer thread, 2000 ms after the
 * flag was set.
 */
package com.game.hl.activity;

import java.util.TimerTask;

/**
 * Closes the double-tap window opened by LookServantEvaluateScrollToTopClickListener.
 */
class ScrollToTopResetTask extends TimerTask {

	final LookServantEvaluateScrollToTopClickListener clickListener2;
	
	ScrollToTopResetTask(LookServantEvaluateScrollToTopClickListener clickListener) {
		clickListener2 = clickListener;
	}

	@Override
	public void run() {
		LookServantEvaluateActivity.sIsLoaded = false;
	}

}
