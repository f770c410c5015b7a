/*
 * Send callback for one message row. Success and error both redraw the row's send state through
 * MessageAdapter.refreshSendStatus. Progress reports are ignored.
 */
package com.game.hl.chat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class SendCallback implements EMCallBack {
    final MessageAdapter outer;
    final EMMessage message;
    final MessageViewHolder holder;

    SendCallback(MessageAdapter adapter, EMMessage emessage, MessageViewHolder messageviewholder) {
        outer = adapter;
        message = emessage;
        holder = messageviewholder;
    }

    @Override
    public void onError(int i, String s) {
        // The error code and text are not used; the row's state comes from the message itself.
        outer.refreshSendStatus(message, holder);
    }

    @Override
    public void onProgress(int i, String s) {
    }

    @Override
    public void onSuccess() {
        outer.refreshSendStatus(message, holder);
    }
}
