/*
 * Hides the progress bar and percentage text of the row whose image was sent;
 * SendImageCallback.onSuccess runs it on the UI thread.
 */
package com.game.hl.chat;

import android.view.View;

class HideSendProgressRunnable implements Runnable {
    final SendImageCallback callback;

    HideSendProgressRunnable(SendImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.GONE);
        callback.holder.progressText.setVisibility(View.GONE);
    }
}
