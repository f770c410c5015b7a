/*
 * Timer callback that runs off the UI thread; each run posts an OrderSuccessCountdownTick to the
 * activity's UI thread.
 */
package com.game.hl.activity;

import java.util.TimerTask;

class OrderSuccessCountdownTask extends TimerTask {
    
    final OrderSuccessActivity activity;
    
    OrderSuccessCountdownTask(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        activity.runOnUiThread(new OrderSuccessCountdownTick(this));
    }
}
