/*
 * Handles the role-submission response, the last step of registration. On 200 it records user_type
 * "1" and state "2", refreshes the chat auth state, opens MainActivity with the given flags and
 * finishes this activity. A 401 forces logout, other codes toast the server message, and a failed
 * request toasts a failure.
 */
package com.game.hl.activity;

import android.content.Intent;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.SubmitRoleResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

import org.json.JSONObject;

class RegisterSubmitRoleCallback implements ResponseCallback {
    final RegisterActivity activity;

    RegisterSubmitRoleCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeanResponse(BaseResponseBean resp) {
        // The HUD is closed before branching, so it goes away on every bean outcome, including
        // null.
        activity.dissmisProgressHUD();
        if (resp != null) {
            SubmitRoleResp submitResp = (SubmitRoleResp) resp;
            if (submitResp.code.equals("200")) {
                Prefs.putString("user_type", "1");
                Prefs.putString("state", "2");
                MessageNotifier.getInstance().updateAuthState();
                Intent intent = new Intent();
                intent.setFlags(268468224);
                intent.setClass(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else if (submitResp.code.equals("401")) {
                CommonUtils.forceLogout(activity);
            } else {
                CommonUtils.showToast(activity, submitResp.msg);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject resp) {
        CommonUtils.showToastRes(activity, R.string.onfailure);
        activity.dissmisProgressHUD();
    }
}
