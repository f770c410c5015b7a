/*
 * Timer callback that moves its work off the Timer's background thread and onto the activity's UI
 * thread.
 */
package com.game.hl.activity;

import java.util.TimerTask;

class ActiveRuleTimerTask extends TimerTask{
    final ActiveRuleActivity activity;

    ActiveRuleTimerTask(ActiveRuleActivity activeRuleActivity) {
        activity=activeRuleActivity;
    }

    @Override
    public void run() {
        // SendLimitTask receives this task and runs on the UI thread.
        activity.runOnUiThread(new SendLimitTask(this));
    }
}
