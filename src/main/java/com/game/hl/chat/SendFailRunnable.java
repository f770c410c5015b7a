/*
 * Runs on the UI thread after an image send fails: hides the row's progress bar and text, shows
 * its status icon, and shows a toast joining the send-fail and connection-failure strings.
 */
package com.game.hl.chat;

import android.view.View;
import android.widget.Toast;

import com.game.hl.R;

class SendFailRunnable implements Runnable {
    final SendImageCallback callback;

    SendFailRunnable(SendImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.GONE);
        callback.holder.progressText.setVisibility(View.GONE);
        callback.holder.statusIcon.setVisibility(View.VISIBLE);
        Toast.makeText(
                callback.adapter.activity,
                callback.adapter.activity.getString(R.string.send_fail)
                        + callback.adapter.activity
                        .getString(R.string.connect_failuer_toast),
                Toast.LENGTH_SHORT).show();
    }
}
