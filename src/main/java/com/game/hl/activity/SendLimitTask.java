package com.game.hl.activity;

/**
 * One tick of the rules page's countdown, run on the UI thread. Below 0 the timer is cancelled,
 * running is cleared and the count goes back to 5.
 */
class SendLimitTask implements Runnable {
	private final ActiveRuleTimerTask task;

	SendLimitTask(ActiveRuleTimerTask activeRuleTimerTask) {
		this.task = activeRuleTimerTask;
	}

	@Override
	public void run() {
		task.activity.countdown--;

		if (task.activity.countdown < 0) {
			task.activity.timer.cancel();
			task.activity.running = false;
			task.activity.countdown = 5;
		}
	}
}
