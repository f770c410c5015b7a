/*
 * Handles the server reply to a password change. The progress HUD is dismissed first. A "200" code
 * stores the returned uid and token, plus the new password, in UserSession and closes the screen.
 * Any other code shows the server's message.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ModifyPwdResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class ChangePwResultListener implements ResponseCallback {
     final String newPassword;
     final ChangePWActivity activity;
    ChangePwResultListener(final ChangePWActivity activity, final String password) {

       this.activity = activity;
        this.newPassword = password;
    }
    public void onBeanResponse(BaseResponseBean res)
    {
       activity.dissmisProgressHUD();
        // A null bean only dismisses the HUD, and no message is shown.
        if (res != null)
        {
            ModifyPwdResp resp = (ModifyPwdResp)res;
            if (resp.code.equals("200"))
            {
                UserSession.getInstance().setUserId(resp.data.uid);
                UserSession.getInstance().setToken(resp.data.token);
                // The stored password is the one passed in at construction, not a value from the
                // reply.
                UserSession.getInstance().setPassword(newPassword);
                activity.finish();
            }
            else
            {
                CommonUtils.showToast(activity, resp.msg);
            }
        }
    }
    public void onJsonResponse(JSONObject json)
    {
       // The JSON path is treated as failure and shows a fixed error string.
       CommonUtils.showToastRes(activity, R.string.changepwd_fail);
        activity.dissmisProgressHUD();
    }
}
