/*
 * Chat login callback used when the login contact list was not empty. On failure it hides the HUD
 * and runs the activity's exit handling. On success it tracks a login event and opens MainActivity
 * with the joined contact uids, then finishes the login screen.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;
import com.game.hl.utils.CommonUtils;

class LoginContactsCallback implements EMCallBack {
  final ContactListCallback callback;
  /**
   * Comma-separated uids built by ContactListCallback, such as "a,b,c", which are sent to
   * MainActivity as the "uids" extra.
   */
  final String uids;

  LoginContactsCallback(ContactListCallback contactListCallback, String uids) {
    this.callback = contactListCallback;
    this.uids = uids;
  }

  @Override
  public void onError(int i, String message) {
    Log.i("initTalk", "error");
    this.callback.activity.dissmisProgressHUD();
    this.callback.activity.handleAppExit();
  }

  @Override
  public void onProgress(int i, String status) {
  }

  @Override
  public void onSuccess() {
    this.callback.activity.dissmisProgressHUD();
    CommonUtils.trackEvent(this.callback.activity, "登录成功");
    Intent intent = new Intent();
    intent.setFlags(268468224);
    intent.putExtra("uids", this.uids);
    intent.setClass(this.callback.activity, MainActivity.class);
    this.callback.activity.startActivity(intent);
    this.callback.activity.finish();
  }
}
