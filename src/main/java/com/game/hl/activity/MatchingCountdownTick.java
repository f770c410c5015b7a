/*
 * Runs one countdown tick on the UI thread. It decrements MessageNotifier's shared notifyDelay
 * seconds, then either shows the remainder as mm:ss or, once the value is below zero, ends the
 * matching.
 */
package com.game.hl.activity;

import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.Prefs;

class MatchingCountdownTick implements Runnable {
    
    final MatchingCountdownTask task;
    
    MatchingCountdownTick(MatchingCountdownTask task) {
        this.task = task;
    }

    @Override
	public void run() {
        MessageNotifier.getInstance().notifyDelay--;
        // For example, 125 seconds give min 2 and second 5, shown as "02:05". The leading "0"
        // relies on min staying below 10, which holds after the 5 * 60 reset.
        int min = MessageNotifier.getInstance().notifyDelay / 60;
        int second = MessageNotifier.getInstance().notifyDelay % 60;
        if(MessageNotifier.getInstance().notifyDelay < 0){
            // matching timed out: stop the countdown and reset it
            task.activity.timer.cancel();
            task.activity.timerTask.cancel();
            // Opens the order-invalid flow, restores the shared delay to five minutes and clears
            // the "matching" preference before the screen closes.
            MessageNotifier.getInstance().openOrderInvalid();
            MessageNotifier.getInstance().notifyDelay = 5 * 60;
            Prefs.putBoolean("matching", false);
            task.activity.timeText.setText("00:00");
            task.activity.finish();
        }else{
            if(second < 10){
                task.activity.timeText.setText("0" + min + ":" + "0" + second);
            }else{
                task.activity.timeText.setText("0" + min + ":" + second);
            }
        }
    }
}
