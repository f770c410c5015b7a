/*
 * Chat login callback reached after the guide's user-info update succeeds. On error it hides the
 * HUD and returns to login. On success it binds the user on the UI thread, stores the chosen
 * account as the session nickname and sets the "first" pref. It then opens MainActivity as a first
 * registration and closes the guide.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;
import com.game.hl.R;
import com.game.hl.core.UserSession;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

class GuideTalkLoginCallback implements EMCallBack {
  final GuideUpdateUserCallback callback;

  GuideTalkLoginCallback(GuideUpdateUserCallback guideUpdateUserCallback) {
    this.callback = guideUpdateUserCallback;
  }

  @Override
  public void onError(int i, String message) {
    Log.i("initTalk", "error");
    this.callback.activity.dissmisProgressHUD();
    this.callback.activity.returnToLogin();
  }

  @Override
  public void onProgress(int i, String status) {
  }

  @Override
  public void onSuccess() {
    this.callback.activity.runOnUiThread(new GuideUpdateSaveUserInfoTask(this));
    this.callback.activity.dissmisProgressHUD();
    // The account passed into GuideUpdateUserCallback becomes the nickname only once the chat
    // login has succeeded.
    UserSession.getInstance().setNickname(this.callback.account);
    CommonUtils.trackEvent(this.callback.activity, "开始体验嗨聊点击成功");
    Prefs.put("first", Boolean.valueOf(true));
    Intent intent = new Intent();
    intent.setClass(this.callback.activity, MainActivity.class);
    intent.putExtra("isfirstRegister", true);
    this.callback.activity.startActivity(intent);
    this.callback.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    this.callback.activity.finish();
  }
}
