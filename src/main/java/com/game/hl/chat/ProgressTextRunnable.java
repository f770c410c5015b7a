/*
 * Writes an image transfer's percent into the holder's progress text on the UI thread; 42 shows as
 * 42%.
 */
package com.game.hl.chat;

class ProgressTextRunnable implements Runnable {
    final ImageProgressCallback outer;
    final int percent;

    ProgressTextRunnable(ImageProgressCallback outer, int percent) {
        this.outer = outer;
        this.percent = percent;
    }

    @Override
    public void run() {
        outer.holder.progressText.setText(percent + "%");
    }
}
