/*
 * Timer task that polls a message's send state. Each tick it hands itself to UpdateFailureRunnable
 * on the activity's UI thread, which updates the holder's views and cancels the timer.
 */
package com.game.hl.chat;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class FailureCheckTask extends TimerTask {
    final MessageAdapter outer;
    final MessageViewHolder holder;
    final EMMessage message;
    final Timer timer;

    FailureCheckTask(MessageAdapter adapter, MessageViewHolder mh, EMMessage emessage, Timer timer1) {
        outer = adapter;
        holder = mh;
        message = emessage;
        timer = timer1;
    }

    @Override
    public void run() {
        // Timer ticks arrive on the timer's own thread, so the view changes are posted to the UI
        // thread.
        outer.activity.runOnUiThread(new UpdateFailureRunnable(this));
    }
}
