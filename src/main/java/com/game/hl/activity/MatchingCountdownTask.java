/*
 * Timer callback that runs off the UI thread, so each run hands the work to runOnUiThread as a
 * MatchingCountdownTick.
 */
package com.game.hl.activity;

import java.util.TimerTask;

class MatchingCountdownTask extends TimerTask {
    
    final MatchingActivity activity;
    
    MatchingCountdownTask(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        activity.runOnUiThread(new MatchingCountdownTick(this));
    }
}
