/*
 * Follows an image message's transfer. For image messages, each progress update is handed to the
 * UI thread as ProgressTextRunnable; success goes to the UI thread as HideProgressRunnable. Both
 * read the message and holder from this object, and errors are ignored.
 */
package com.game.hl.chat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;

class ImageProgressCallback implements EMCallBack {
    final MessageAdapter adapter;
    final EMMessage message;
    final MessageViewHolder holder;

    ImageProgressCallback(MessageAdapter adapter, EMMessage message, MessageViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        adapter.activity.runOnUiThread(new HideProgressRunnable(this));
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onProgress(int progress, String status) {
        if (message.getType() == Type.IMAGE) {
            adapter.activity.runOnUiThread(new ProgressTextRunnable(this, progress));
        }
    }
}
