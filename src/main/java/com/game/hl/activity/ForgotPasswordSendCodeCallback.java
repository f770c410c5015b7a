/*
 * Handles the reply to a check-code send. A 200 code blocks further sends and starts the
 * countdown, whose ticks update the resend label until they allow sending again. 401 forces a
 * logout, other codes show the server message, and a raw JSON reply toasts a failure.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.SendCodeResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class ForgotPasswordSendCodeCallback implements ResponseCallback {
	final GetCheckCodeActivity activity;

	ForgotPasswordSendCodeCallback(GetCheckCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		activity.dissmisProgressHUD();
		if (responseBean != null) {
			SendCodeResp bean = (SendCodeResp) responseBean;
			if (bean.code.equals("200")) {
				CommonUtils.showToast(activity, "验证码已经发送");
				activity.canSendCode = false;
				// The first tick comes after 1000 ms and then every 1000 ms. Starting from 60, the
				// ticks show 59 down to 0, and the 61st tick restores sending. The task must not
				// already be scheduled, so each tick that ends the countdown creates a fresh timer
				// and task.
				activity.countdownTimer.schedule(activity.countdownTask, 1000,
						1000);
			} else if (bean.code.equals("401")) {
				CommonUtils.forceLogout(activity);
			} else {
				CommonUtils.showToast(activity, bean.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		CommonUtils.showToast(activity, "发送失败");
		activity.dissmisProgressHUD();
	}
}
