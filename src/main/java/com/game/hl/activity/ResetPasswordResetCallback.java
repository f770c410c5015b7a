/*
 * Handles the reset-password response. On 200 it toasts success, stores the returned uid and token
 * with the phone and password in UserSession, and goes straight into activity.login. Other codes
 * toast the server message, close the HUD and call updateUi. A failed request does the same with a
 * fixed failure toast.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.FindPwdResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class ResetPasswordResetCallback implements ResponseCallback {
    final ResetPasswordActivity activity;
    final String phone;
    final String password;

    ResetPasswordResetCallback(ResetPasswordActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onBeanResponse(BaseResponseBean resp) {
        if (resp != null) {
            FindPwdResp findPwdResp = (FindPwdResp) resp;
            if (findPwdResp.code.equals("200")) {
                CommonUtils.showToast(activity, "重置密码成功");
                UserSession.getInstance().setUserId(findPwdResp.data.uid);
                UserSession.getInstance().setToken(findPwdResp.data.token);
                UserSession.getInstance().setUsername(phone);
                UserSession.getInstance().setPassword(password);
                // The HUD is left showing here, because the login started by this call carries on
                // under the same progress display.
                activity.login(phone, password);
                return;
            }
            CommonUtils.showToast(activity, findPwdResp.msg);
            activity.dissmisProgressHUD();
            activity.updateUi();
        }
    }

    @Override
    public void onJsonResponse(JSONObject resp) {
        CommonUtils.showToast(activity, "重置密码失败");
        activity.dissmisProgressHUD();
        activity.updateUi();
    }
}
