/*
 * One countdown tick on the UI thread. Starting from 60, the ticks show 59 down to 0. The next
 * tick drops below zero, so the timer stops, sending is re-enabled, the label is restored and the
 * count resets to 60.
 */
package com.game.hl.activity;

class CountdownRunnable implements Runnable {
	private final CountdownTask task;

	CountdownRunnable(CountdownTask countdownTask) {
		this.task = countdownTask;
	}

	@Override
	public void run() {
		task.activity.countdown--;
		task.activity.checkCodeButton.setText(task.activity.countdown + "秒后重发");

		if (task.activity.countdown < 0) {
			task.activity.timer.cancel();
			task.activity.canSendCode = true;
			task.activity.checkCodeButton.setText("发送验证码");
			task.activity.countdown = 60;
		}
	}
}
