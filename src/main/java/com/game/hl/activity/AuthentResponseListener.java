/*
 * Handles the server reply to an authentication submission. It hides the progress indicator first.
 * On code "200" it stores the auth state, the activity's gender and the given QQ number in Prefs,
 * then closes the screen. On "401" it forces a logout, and any other code shows the server message
 * and closes; a plain JSON reply is treated as failure.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ServantApplyResp;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

import org.json.JSONObject;

/**
 * 认证提交的回调
 */
class AuthentResponseListener implements ResponseCallback {

    final AuthentActivity activity;
    final  String qq;

    AuthentResponseListener(AuthentActivity activity,String qq) {
        this.activity = activity;
        this.qq=qq;
    }

    @Override
    public void onBeanResponse(BaseResponseBean responseBean) {
        activity.dissmisProgressHUD();
        // A null bean leaves the screen open, with only the progress indicator hidden.
        if (responseBean != null) {
            ServantApplyResp servantApplyResp = (ServantApplyResp) responseBean;
            if (servantApplyResp.code.equals("200")) {
                // The stored "1" marks the account as authenticated for later reads of
                // "auth_state".
                Prefs.putString("auth_state","1");
                Prefs.putString("sex",activity.gender);
                Prefs.putString("qq", qq);
                CommonUtils.showToastRes(activity, R.string.authent_success);
                activity.finish();
            } else if (servantApplyResp.code.equals("401")){
                CommonUtils.forceLogout(activity);
            } else{
                CommonUtils.showToast(activity,servantApplyResp.msg);
                activity.finish();
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject response) {
        CommonUtils.showToastRes(activity, R.string.authent_fail);
        activity.finish();
        activity.dissmisProgressHUD();
    }
}
