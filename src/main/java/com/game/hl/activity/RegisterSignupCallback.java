/*
 * Handles the registration response and starts the post-signup chain. On code 200 it stores the
 * new session, starts the question download, binds the user and logs into the chat SDK, whose
 * callback leads on to role submission. Other codes toast the server message. A null bean or a
 * failed request closes the HUD and resets the countdown UI.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.RegistResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

import org.json.JSONObject;

class RegisterSignupCallback implements ResponseCallback {
    final RegisterActivity activity;
    final String phone;
    final String password;

    RegisterSignupCallback(RegisterActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onBeanResponse(BaseResponseBean resp) {
        if (resp != null) {
            RegistResp registResp = (RegistResp) resp;
            if (registResp.code.equals("200")) {
                // The HUD stays up on this path; RegisterImCallback closes it on error, and
                // RegisterSubmitRoleCallback closes it after role submission.
                UserSession.getInstance().setUserId(registResp.data.uid);
                UserSession.getInstance().setToken(registResp.data.token);
                UserSession.getInstance().setUsername(phone);
                UserSession.getInstance().setPassword(password);
                CommonUtils.trackEvent(activity, "用户注册成功");
                // Fetching resumes from the saved uptime only when first_issue is set and uptime
                // is non-empty; otherwise it starts at "0". For example, first_issue false with
                // any uptime gives "0".
                if (Prefs.getBoolean("first_issue")) {
                    if (Prefs.getString("uptime") == null || "".equals(Prefs.getString("uptime"))) {
                        CommonUtils.fetchQuestions("0", activity);
                    } else {
                        CommonUtils.fetchQuestions(Prefs.getString("uptime"), activity);
                    }
                } else {
                    CommonUtils.fetchQuestions("0", activity);
                }
                AuthHelper.bindUser(Prefs.getString("user_id"), activity);
                AuthHelper.refresh();
                MessageNotifier.getInstance().login2(new RegisterImCallback(this));
            } else {
                CommonUtils.showToast(activity, registResp.msg);
                activity.dissmisProgressHUD();
            }
        } else {
            activity.dissmisProgressHUD();
            activity.updateCountdownUi();
        }
    }

    @Override
    public void onJsonResponse(JSONObject resp) {
        activity.dissmisProgressHUD();
        activity.updateCountdownUi();
    }
}
