/*
 * Runs on the UI thread after an image transfer succeeds; for image messages it hides the row's
 * progress bar and percentage text, and for every message type it refreshes the adapter.
 */
package com.game.hl.chat;

import android.view.View;

import com.easemob.chat.EMMessage.Type;

class HideProgressRunnable implements Runnable {
    final ImageProgressCallback callback;

    HideProgressRunnable(ImageProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.message.getType() == Type.IMAGE) {
            callback.holder.progressBar.setVisibility(View.GONE);
            callback.holder.progressText.setVisibility(View.GONE);
        }
        callback.adapter.notifyDataSetChanged();
    }
}
