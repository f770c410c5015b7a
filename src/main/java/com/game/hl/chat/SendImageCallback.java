/*
 * Follows an outgoing image for one row holder and moves each outcome onto the UI thread: success
 * hides the progress views, failure shows the status icon and a toast, and each progress step
 * updates the percentage text.
 */
package com.game.hl.chat;

import android.util.Log;

import com.easemob.EMCallBack;

class SendImageCallback implements EMCallBack {
    final MessageAdapter adapter;
    final MessageViewHolder holder;

    SendImageCallback(MessageAdapter adapter, MessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        Log.d("msg", "send image message successfully");
        adapter.activity.runOnUiThread(new HideSendProgressRunnable(this));
    }

    @Override
    public void onError(int code, String error) {
        adapter.activity.runOnUiThread(new SendFailRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {
        adapter.activity.runOnUiThread(new SendProgressRunnable(this, progress));
    }
}
