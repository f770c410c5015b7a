/*
 * Refreshes a message row on the UI thread once its send has settled: video rows lose their
 * percentage text, a FAIL status shows a toast made of the send-fail and connection-failure
 * strings, and the adapter is always told to redraw.
 */
package com.game.hl.chat;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.EMMessage.Type;
import com.game.hl.R;

class MessageStatusRunnable implements Runnable {
    final MessageAdapter adapter;
    final EMMessage message;
    final MessageViewHolder holder;

    MessageStatusRunnable(MessageAdapter adapter, EMMessage message, MessageViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (message.getType() == Type.VIDEO) {
            holder.progressText.setVisibility(View.GONE);
        }
        // The toast appears for FAIL alone; other non-success states skip it.
        if (message.status != Status.SUCCESS && message.status == Status.FAIL) {
            Toast.makeText(
                    adapter.activity,
                    adapter.activity.getString(R.string.send_fail)
                            + adapter.activity
                                    .getString(R.string.connect_failuer_toast),
                    Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }
}
