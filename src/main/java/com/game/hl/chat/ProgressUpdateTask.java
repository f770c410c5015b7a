/*
 * Timer task that polls a message's transfer progress. Each tick it posts UpdateProgressRunnable
 * to the activity's UI thread, which shows the percentage and cancels the timer when the message
 * finishes.
 */
package com.game.hl.chat;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class ProgressUpdateTask extends TimerTask {
    final MessageAdapter outer;
    final MessageViewHolder holder;
    final EMMessage message;
    final Timer timer;

    ProgressUpdateTask(MessageAdapter adapter, MessageViewHolder mh, EMMessage emessage, Timer timer1) {
        outer = adapter;
        holder = mh;
        message = emessage;
        timer = timer1;
    }

    @Override
    public void run() {
        // Views may only be changed on the UI thread, and timer ticks arrive off it.
        outer.activity.runOnUiThread(new UpdateProgressRunnable(this));
    }
}
