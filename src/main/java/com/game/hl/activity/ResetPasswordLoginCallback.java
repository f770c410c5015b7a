/*
 * Handles the login that follows a password reset. On 200 it fills UserSession, fetches regular
 * and VIP questions, then branches on the account. User type "2" binds as servant and requests
 * contacts. Otherwise state "1" is logged out on the UI thread, and everyone else binds as user
 * and requests contacts. Other codes and failed requests toast, close the HUD and call updateUi.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.LoginResp;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

import org.json.JSONObject;

class ResetPasswordLoginCallback implements ResponseCallback {
    final ResetPasswordActivity activity;
    final String phone;
    final String password;

    ResetPasswordLoginCallback(ResetPasswordActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onBeanResponse(BaseResponseBean resp) {
        if (resp != null) {
            LoginResp loginResp = (LoginResp) resp;
            if (loginResp.code.equals("200")) {
                CommonUtils.showToastRes(activity, R.string.login_success);
                // These session fields are set before the branches below, which read user type and
                // state back through UserSession.
                UserSession.getInstance().setUserId(loginResp.data.uid);
                UserSession.getInstance().setToken(loginResp.data.token);
                UserSession.getInstance().setSex(loginResp.data.sex);
                UserSession.getInstance().setUserType(loginResp.data.user_type);
                UserSession.getInstance().setState(loginResp.data.state);
                UserSession.getInstance().setUsername(phone);
                UserSession.getInstance().setPassword(password);
                UserSession.getInstance().setAuthState(loginResp.data.auth_state);
                // Both fetches share one start point: the saved uptime only when first_issue is
                // set and uptime is non-empty, otherwise "0".
                if (Prefs.getBoolean("first_issue")) {
                    if (Prefs.getString("uptime") == null || "".equals(Prefs.getString("uptime"))) {
                        CommonUtils.fetchQuestions("0", activity);
                        CommonUtils.fetchVipQuestions("0", activity);
                    } else {
                        CommonUtils.fetchQuestions(Prefs.getString("uptime"), activity);
                        CommonUtils.fetchVipQuestions(Prefs.getString("uptime"), activity);
                    }
                } else {
                    CommonUtils.fetchQuestions("0", activity);
                    CommonUtils.fetchVipQuestions("0", activity);
                }
                // User type is checked before state, so a type "2" account whose state is "1"
                // still proceeds as a servant.
                if (UserSession.getInstance().getUserType().equals("2")) {
                    AuthHelper.bindServant(Prefs.getString("user_id"), activity);
                    // The HUD is not closed on this path; it stays up through the contact-list
                    // request.
                    activity.requestContactList("1", "1000");
                } else if (UserSession.getInstance().getState().equals("1")) {
                    activity.runOnUiThread(new ResetPasswordPermissionRunnable(this));
                } else {
                    AuthHelper.bindUser(Prefs.getString("user_id"), activity);
                    activity.requestContactList("1", "1000");
                }
            } else {
                CommonUtils.showToast(activity, loginResp.msg);
                activity.dissmisProgressHUD();
                activity.updateUi();
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject resp) {
        CommonUtils.showToastRes(activity, R.string.login_fail);
        activity.dissmisProgressHUD();
        activity.updateUi();
    }
}
