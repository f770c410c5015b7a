/*
 * Sets the row's progress text to the sent percent on the UI thread; 75 becomes 75%.
 */
package com.game.hl.chat;

class SendProgressRunnable implements Runnable {
    final SendImageCallback callback;
    final int percent;

    SendProgressRunnable(SendImageCallback callback, int percent) {
        this.callback = callback;
        this.percent = percent;
    }

    @Override
    public void run() {
        callback.holder.progressText.setText(percent + "%");
    }
}
