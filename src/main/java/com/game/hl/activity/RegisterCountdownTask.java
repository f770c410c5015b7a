/*
 * On each Timer tick, posts a RegisterCountdownTick to the UI thread, because the countdown
 * rewrites the send-code button's text.
 */
package com.game.hl.activity;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask {
    final RegisterActivity activity;

    RegisterCountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RegisterCountdownTick(this));
    }
}
