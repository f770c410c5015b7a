/*
 * Chat login callback for an empty or missing contact list. It matches the non-empty case, except
 * that MainActivity gets an empty "uids" extra and a second, button-click event is tracked. On
 * failure it hides the HUD and runs the activity's exit handling.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;
import com.game.hl.utils.CommonUtils;

class LoginEmptyContactsCallback implements EMCallBack {
  final ContactListCallback callback;

  LoginEmptyContactsCallback(ContactListCallback contactListCallback) {
    this.callback = contactListCallback;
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
    intent.putExtra("uids", "");
    intent.setClass(this.callback.activity, MainActivity.class);
    CommonUtils.trackEvent(this.callback.activity, "登录按钮点击成功");
    this.callback.activity.startActivity(intent);
    this.callback.activity.finish();
  }
}
