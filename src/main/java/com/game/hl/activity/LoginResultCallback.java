/*
 * Handles the login request's reply. On code 200 it fills UserSession from the response and the
 * typed credentials, fetches both question lists, then chooses a path by account. A servant-type
 * account binds as servant and loads contacts, state "1" forces a logout, and any other account
 * binds as a user and loads contacts. Any other code, or the JSON fallback, shows a message, hides
 * the HUD and runs the activity's exit handling.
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

class LoginResultCallback implements ResponseCallback {
  final LoginActivity activity;
  final String password;
  final String username;

  LoginResultCallback(LoginActivity loginActivity, String username, String password) {
    this.activity = loginActivity;
    this.username = username;
    this.password = password;
  }

  @Override
  public void onBeanResponse(BaseResponseBean baseResponseBean) {
    if (baseResponseBean != null) {
      LoginResp loginResp = (LoginResp) baseResponseBean;
      if (loginResp.code.equals("200")) {
        UserSession.getInstance().setUserId("");
        UserSession.getInstance().setUserId(loginResp.data.uid);
        UserSession.getInstance().setToken(loginResp.data.token);
        UserSession.getInstance().setSex(loginResp.data.sex);
        UserSession.getInstance().setUserType(loginResp.data.user_type);
        UserSession.getInstance().setUsername(this.username);
        UserSession.getInstance().setPassword(this.password);
        UserSession.getInstance().setState(loginResp.data.state);
        UserSession.getInstance().setAuthState(loginResp.data.auth_state);
        // Both question fetches take a since-value. It is "0" when the "first_issue" key has never
        // been stored or when "uptime" is null or empty. Otherwise it is the stored uptime, so a
        // stored "12345" is passed unchanged to both fetches.
        if (!Prefs.contains("first_issue")) {
          CommonUtils.fetchQuestions("0", this.activity);
          CommonUtils.fetchVipQuestions("0", this.activity);
        } else if (Prefs.getString("uptime") == null || "".equals(Prefs.getString("uptime"))) {
          CommonUtils.fetchQuestions("0", this.activity);
          CommonUtils.fetchVipQuestions("0", this.activity);
        } else {
          CommonUtils.fetchQuestions(Prefs.getString("uptime"), this.activity);
          CommonUtils.fetchVipQuestions(Prefs.getString("uptime"), this.activity);
        }
        // User type "2" is checked before state, so a servant account with state "1" is still
        // bound and loaded rather than logged out. None of the success paths hides the HUD here.
        if (UserSession.getInstance().getUserType().equals("2")) {
          AuthHelper.bindServant(Prefs.getString("user_id"), this.activity);
          this.activity.loadContactList("1", "1000");
        } else if (UserSession.getInstance().getState().equals("1")) {
          this.activity.runOnUiThread(new LoginRelogTask(this));
        } else {
          AuthHelper.bindUser(Prefs.getString("user_id"), this.activity);
          this.activity.loadContactList("1", "1000");
        }
      } else {
        CommonUtils.showToast(this.activity, loginResp.msg);
        this.activity.dissmisProgressHUD();
        this.activity.handleAppExit();
      }
    }
  }

  @Override
  public void onJsonResponse(JSONObject jSONObject) {
    CommonUtils.showToastRes(this.activity, R.string.login_fail);
    this.activity.dissmisProgressHUD();
    this.activity.handleAppExit();
  }
}
