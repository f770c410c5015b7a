package com.game.hl.activity;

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
			owner.activity.canSendCode = true;
			owner.activity.getCodeText.setText("发送验证码");
			owner.activity.countdownSeconds = 60;
		}
	}
}
