/*
 * Finishes a logout request. Whatever code the server returns, the local session is cleared, the
 * chat client is logged out and the app restarts at the splash screen in a new task.
 */
package com.game.hl.activity;

import android.content.Intent;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.LogoutResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class LogoutCallback implements ResponseCallback {
    final BaseActivity activity;

    LogoutCallback(BaseActivity owner) {
        activity = owner;
    }

    @Override
    public void onBeanResponse(BaseResponseBean responseBean) {
        // The progress HUD is hidden first, even for a null reply, which changes nothing else.
        activity.dissmisProgressHUD();
        if (responseBean != null) {
            LogoutResp resp = (LogoutResp) responseBean;
            if (resp.code.equals("200")) {
                CommonUtils.clearUserSession();
                MessageNotifier.getInstance().logout2();
                Intent it = new Intent();
                it.setClass(activity, SplashActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back cannot return
                // to a logged-in screen.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(it);
            } else {
                CommonUtils.clearUserSession();
                MessageNotifier.getInstance().logout2();
                Intent it = new Intent();
                it.setClass(activity, SplashActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(it);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject jo) {
        // A raw JSON reply takes the same logout path but does not hide the HUD.
        CommonUtils.clearUserSession();
        MessageNotifier.getInstance().logout2();
        Intent it = new Intent();
        it.setClass(activity, SplashActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(it);
    }
}
