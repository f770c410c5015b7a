/*
 * Handles the server reply to a wallet exchange request made from ServantWalletActivity. A 200
 * reply updates the session balance, marks the wallet status "1", remembers the entered payout
 * account and name in preferences, and closes the screen. A 401 forces logout, and other codes
 * show the server message.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ExchangeApplyResp;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.PrefsUtil;

import org.json.JSONObject;

class ExchangeApplyCallback implements ResponseCallback {
    final ServantWalletActivity activity;

    ExchangeApplyCallback(ServantWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeanResponse(BaseResponseBean bean) {
        // The progress HUD is dismissed before the null check, so even a null bean clears it.
        this.activity.dissmisProgressHUD();
        if (bean != null) {
            ExchangeApplyResp resp = (ExchangeApplyResp) bean;
            if (resp.code.equals("200")) {
                UserSession.getInstance().setMoney(resp.data.money);
                this.activity.status = "1";
                this.activity.updateStatusView();
                // These are saved under fixed keys only after success, so a failed attempt never
                // overwrites earlier values.
                PrefsUtil.put("wallet_pay_account", (Object) this.activity.accountEdit.getText().toString());
                PrefsUtil.put("wallet_pay_name", (Object) this.activity.nameEdit.getText().toString());
                CommonUtils.showToastRes(this.activity, R.string.exchangeapply_success);
                this.activity.finish();
            } else if (resp.code.equals("401")) {
                CommonUtils.forceLogout(this.activity);
            } else {
                CommonUtils.showToast(this.activity, resp.msg);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject json) {
        CommonUtils.showToastRes(this.activity, R.string.exchangeapply_fail);
        this.activity.dissmisProgressHUD();
    }
}
