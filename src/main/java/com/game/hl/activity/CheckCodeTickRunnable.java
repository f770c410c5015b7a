package com.game.hl.activity;

import java.util.Timer;

class CheckCodeTickRunnable implements Runnable {
	final CheckCodeCountdownTask owner;

	CheckCodeTickRunnable(CheckCodeCountdownTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.countdownSeconds--;
		owner.activity.getCodeText.setText(owner.activity.countdownSeconds
				+ "秒后重发");
		// Starting from 60, ticks show 59 down to 0. The tick that reaches -1 stops the timer and
		// resets to 60.
		if (owner.activity.countdownSeconds < 0) {
			owner.activity.countdownTimer.cancel();
			// A cancelled timer and a run task can't be scheduled again, so the next send gets new ones.
			owner.activity.countdownTimer = new Timer();
			owner.activity.countdownTask = new CheckCodeCountdownTask(owner.activity);
			owner.activity.canSendCode = true;
			owner.activity.getCodeText.setText("发送验证码");
			owner.activity.countdownSeconds = 60;
		}
	}
}
