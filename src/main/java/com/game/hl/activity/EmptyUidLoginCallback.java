/*
 * Finishes the splash after a chat login for a user with no contacts. On success it dismisses the
 * HUD, records an analytics event and opens MainActivity with an empty uids extra. On error it
 * dismisses the HUD and shows the network error.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;
import com.game.hl.utils.CommonUtils;

class EmptyUidLoginCallback implements EMCallBack{
    final SplashContactListCallback parent;

    EmptyUidLoginCallback(SplashContactListCallback parent) {
        this.parent=parent;
    }

    @Override
    public void onSuccess() {
        parent.activity.dissmisProgressHUD();
        CommonUtils.trackEvent(BaseActivity.mContext, "登录成功");
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK clears the existing task, so Back cannot return to the splash.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The uids extra is always set, here to an empty string; UidsLoginCallback sets the same
        // key to a list of ids.
        intent.putExtra("uids", "");
        intent.setClass(BaseActivity.mContext, MainActivity.class);
        parent.activity.startActivity(intent);
        parent.activity.finish();
    }

    @Override
    public void onError(int i, String s) {
        Log.i("initTalk", "error");
        parent.activity.dissmisProgressHUD();
        parent.activity.showNetworkError();
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
