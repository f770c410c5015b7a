/*
 * Runs on a worker thread to ask the chat manager to refetch the image load task's message.
 */
package com.game.hl.image;

import com.easemob.chat.EMChatManager;

class FetchMessageRunnable implements Runnable {
    final ImageLoadTask cb;

    FetchMessageRunnable(final ImageLoadTask cb) {
        this.cb = cb;
    }

    @Override
    public void run() {
        EMChatManager.getInstance().asyncFetchMessage(cb.message);
    }
}
