/*
 * Chat login result for a password-reset login with no saved contacts. Success closes the HUD,
 * records two tracking events, opens MainActivity with an empty uids extra and finishes the reset
 * screen. An error logs, closes the HUD and calls the activity's updateUi.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;
import com.game.hl.utils.CommonUtils;

class ResetPasswordImLoginCallback implements EMCallBack {
    final ResetPasswordContactListCallback owner;

    ResetPasswordImLoginCallback(ResetPasswordContactListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int process, String message) {
    }

    @Override
    public void onSuccess() {
        owner.activity.dissmisProgressHUD();
        CommonUtils.trackEvent(owner.activity, "登录成功");
        Intent intent = new Intent();
        intent.setFlags(268468224);
        intent.putExtra("uids", "");
        intent.setClass(owner.activity, MainActivity.class);
        CommonUtils.trackEvent(owner.activity, "登录按钮点击成功");
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.i("initTalk", "error");
        owner.activity.dissmisProgressHUD();
        owner.activity.updateUi();
    }
}
