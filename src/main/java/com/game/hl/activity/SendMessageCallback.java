package com.game.hl.activity;

import android.util.Log;

import com.easemob.EMCallBack;

/**
 * Result of one group-send message. Success and failure both report the receiver's index, so the
 * screen closes after the last receiver either way.
 */
class SendMessageCallback implements EMCallBack {
  final GroupSendMessageAvtivity activity;
  final int sendIndex;

  SendMessageCallback(GroupSendMessageAvtivity groupSendMessageAvtivity, int i) {
    this.activity = groupSendMessageAvtivity;
    this.sendIndex = i;
  }

  public void onSuccess() {
    activity.notifySendResult(sendIndex);
  }

  public void onError(int code, String error) {
    Log.i("log", "群发失败 " + code + " " + error);
    activity.notifySendResult(sendIndex);
  }

  public void onProgress(int progress, String status) {
  }
}
