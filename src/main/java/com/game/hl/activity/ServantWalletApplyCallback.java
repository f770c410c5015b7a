/*
 * Applies the wallet-info reply to ServantWalletActivity. On a 200 code it copies the returned
 * money and state into the activity's amount and status and redraws the status view. A 401 forces
 * logout, other codes toast the server message, and a null bean only dismisses the progress HUD.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.ApplyInfoResp;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class ServantWalletApplyCallback implements ResponseCallback {
    final ServantWalletActivity activity;

    ServantWalletApplyCallback(ServantWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeanResponse(BaseResponseBean bean) {
        this.activity.dissmisProgressHUD();
        if (bean != null) {
            ApplyInfoResp resp = (ApplyInfoResp) bean;
            if (resp.code.equals("200")) {
                this.activity.amount = resp.data.money;
                this.activity.status = resp.data.state;
                this.activity.updateStatusView();
            } else if (resp.code.equals("401")) {
                CommonUtils.forceLogout(this.activity);
            } else {
                CommonUtils.showToast(this.activity, resp.msg);
            }
        }
    }

    /**
     * The raw-JSON path does nothing, so the activity state is left unchanged.
     */
    @Override
    public void onJsonResponse(JSONObject json) {
    }
}
