/*
 * Timer tick for the check-code countdown; it runs on the timer thread and posts the visible
 * update to the activity's UI thread.
 */
package com.game.hl.activity;

import java.util.TimerTask;

class CheckCodeCountdownTask extends TimerTask {
	final GetCheckCodeActivity activity;

	CheckCodeCountdownTask(GetCheckCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new CheckCodeTickRunnable(this));
	}
}
