/*
 * Send callback for a chat message that logs success or failure under the "log" tag. The error
 * code and text are not logged, and progress updates are ignored.
 */
package com.game.hl.activity;

import android.util.Log;

import com.easemob.EMCallBack;

class MessageSendCallback implements EMCallBack {
     final ChatActivity activity;
    MessageSendCallback(ChatActivity activity) {
        this.activity = activity;
    }
    public void onSuccess() {
        Log.i("log","发送成功");
    }

    public void onError(int code, String error) {
        Log.i("log","发送失败");
    }

    public void onProgress(int progress, String status) {
    }
}
