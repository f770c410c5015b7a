/*
 * Handles the send-code response. On code 200 it toasts success, blocks further sends and starts
 * the countdown at a one-second delay and period. Other codes toast the server message; a failed
 * request toasts a send failure.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.SendCodeResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class RegisterSendCodeCallback implements ResponseCallback {
    final RegisterActivity activity;

    RegisterSendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeanResponse(BaseResponseBean resp) {
        activity.dissmisProgressHUD();
        if (resp != null) {
            SendCodeResp codeResp = (SendCodeResp) resp;
            if (codeResp.code.equals("200")) {
                CommonUtils.showToastRes(activity, R.string.send_regist_code_success);
                activity.canSendCode = false;
                // A TimerTask can be scheduled only once, so RegisterCountdownTick swaps in a new
                // Timer and task when the countdown ends.
                activity.countdownTimer.schedule(activity.countdownTask, 1000, 1000);
                return;
            }
            CommonUtils.showToast(activity, codeResp.msg);
        }
    }

    @Override
    public void onJsonResponse(JSONObject resp) {
        CommonUtils.showToast(activity, "发送失败");
        activity.dissmisProgressHUD();
    }
}
