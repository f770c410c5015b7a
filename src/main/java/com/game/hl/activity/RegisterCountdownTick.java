package com.game.hl.activity;

import java.util.Timer;

class RegisterCountdownTick implements Runnable {
    final RegisterCountdownTask task;

    RegisterCountdownTick(RegisterCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.countdownSeconds--;
        task.activity.checkCodeButton.setText(task.activity.countdownSeconds + "秒后重发");
        // The reset fires on the tick after 0 is shown. It then restores 60 for the next send.
        if (task.activity.countdownSeconds < 0) {
            task.activity.countdownTimer.cancel();
            // A cancelled timer and a run task can't be scheduled again, so the next send gets new ones.
            task.activity.countdownTimer = new Timer();
            task.activity.countdownTask = new RegisterCountdownTask(task.activity);
            task.activity.canSendCode = true;
            task.activity.checkCodeButton.setText("发送验证码");
            task.activity.countdownSeconds = 60;
        }
    }
}
