/*
 * Chat-service callback for the guide screen's first sign-in. On error it hides the HUD and
 * returns to login. On success it binds the user, sets the "first" pref to true and opens
 * MainActivity flagged as a first registration, then closes the guide.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;
import com.game.hl.R;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

class GuideTalkInitCallback implements EMCallBack {
  final GuideActivity activity;

  GuideTalkInitCallback(GuideActivity guideActivity) {
    this.activity = guideActivity;
  }

  @Override
  public void onError(int i, String message) {
    Log.i("initTalk", "error");
    this.activity.dissmisProgressHUD();
    this.activity.returnToLogin();
  }

  @Override
  public void onProgress(int i, String status) {
  }

  @Override
  public void onSuccess() {
    // runOnUiThread hands the user binding to the UI thread, so when this callback arrives on
    // another thread the binding may run after the lines below.
    activity.runOnUiThread(new GuideSaveUserInfoTask(this));
    activity.dissmisProgressHUD();
    CommonUtils.trackEvent(activity, "开始体验嗨聊点击成功");
    Prefs.put("first", Boolean.valueOf(true));
    Intent intent = new Intent();
    intent.setClass(activity, MainActivity.class);
    intent.putExtra("isfirstRegister", true);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    activity.finish();
  }
}
