/*
 * Finishes the splash after a chat login for a user with contacts. On success it dismisses the
 * HUD, records an analytics event and opens MainActivity with the comma-separated contact ids,
 * e.g. "7,9,12", as the uids extra. On error it dismisses the HUD and shows the network error.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;
import com.game.hl.utils.CommonUtils;

class UidsLoginCallback implements EMCallBack{
    final SplashContactListCallback parent;
    /**
     * SplashContactListCallback builds this list without a trailing comma.
     */
    final String uids;

    UidsLoginCallback(SplashContactListCallback parent, String uids) {
        this.parent=parent;
        this.uids=uids;
    }

    @Override
    public void onSuccess() {
        parent.activity.dissmisProgressHUD();
        CommonUtils.trackEvent(BaseActivity.mContext, "登录成功");
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK drops the splash from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("uids", uids);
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
