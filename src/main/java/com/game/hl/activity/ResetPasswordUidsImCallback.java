/*
 * Chat login result for a password-reset login that found contacts. Success closes the HUD,
 * records a tracking event, opens MainActivity with the comma-joined contact ids as the uids extra
 * and finishes the reset screen. An error logs, closes the HUD and calls updateUi.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;
import com.game.hl.utils.CommonUtils;

class ResetPasswordUidsImCallback implements EMCallBack {
    final ResetPasswordContactListCallback owner;
    final String uids;

    ResetPasswordUidsImCallback(ResetPasswordContactListCallback owner, String uids) {
        this.owner = owner;
        this.uids = uids;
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
        intent.putExtra("uids", uids);
        intent.setClass(owner.activity, MainActivity.class);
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
