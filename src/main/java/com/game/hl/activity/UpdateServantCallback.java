/*
 * Handles the reply to a profile update. It holds the submitted label, birthday and qq values, and
 * only on a 200 reply copies them into UserSession, shows a success toast and closes the screen. A
 * 401 forces logout, other codes show the server message, and a raw JSON reply shows the failure
 * toast.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.UpdateServantResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class UpdateServantCallback implements ResponseCallback{
    final UpdateAuthentActivity activity;
    final String label;
    final String birthday;
    final String qq;

    UpdateServantCallback(UpdateAuthentActivity updateAuthentActivity,String label,String birthday,String qq){
        this.activity=updateAuthentActivity;
        this.label=label;
        this.birthday=birthday;
        this.qq=qq;
    }

    @Override
    public void onBeanResponse(BaseResponseBean response) {
        // The HUD is closed first, so it goes away for every bean reply, null included.
        activity.dissmisProgressHUD();
        if (response!=null){
            UpdateServantResp resp = (UpdateServantResp) response;
            if (resp.code.equals("200")) {
                CommonUtils.showToastRes(activity, R.string.update_authent_success);
                // Session values change only after the server accepts them, so a rejected update
                // leaves the old label, birthday and qq in place.
                UserSession.getInstance().setLabel(label);
                UserSession.getInstance().setBirthday(birthday);
                UserSession.getInstance().setQq(qq);
                activity.finish();
            } else if (resp.code.equals("401")) {
                CommonUtils.forceLogout(activity);
            } else {
                CommonUtils.showToast(activity, resp.msg);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject response) {
        CommonUtils.showToastRes(activity,R.string.update_authent_fail);
        activity.dissmisProgressHUD();
    }
}
