package com.game.hl.activity;

import android.util.Log;

import com.easemob.EMCallBack;

/**
 * Result of the greeting sent when an order is accepted. It is only logged; the screen has
 * already moved on.
 */
class SendAcceptCallback implements EMCallBack {
    final AcceptOrderActivity activity;
    SendAcceptCallback(AcceptOrderActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        Log.i("log","接单消息发送成功");
    }

    public void onError(int code, String error) {
        Log.i("log","接单消息发送失败 " + code + " " + error);
    }

    public void onProgress(int progress, String status) {
    }
}
