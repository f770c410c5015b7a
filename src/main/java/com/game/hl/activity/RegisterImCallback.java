/*
 * Receives the chat-SDK login result that ends registration. Success posts RegisterSuccessRunnable
 * to the UI thread to submit the role. An error logs, closes the progress HUD and restores the
 * countdown UI.
 */
package com.game.hl.activity;

import android.util.Log;

import com.easemob.EMCallBack;

class RegisterImCallback implements EMCallBack {
    final RegisterSignupCallback owner;

    RegisterImCallback(RegisterSignupCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int process, String message) {
    }

    @Override
    public void onSuccess() {
        owner.activity.runOnUiThread(new RegisterSuccessRunnable(this));
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.i("initTalk", "error");
        owner.activity.dissmisProgressHUD();
        owner.activity.updateCountdownUi();
    }
}
