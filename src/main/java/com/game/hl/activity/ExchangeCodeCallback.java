/*
 * Handles the reply to a code exchange. The HUD is dismissed on every path: a 200 code toasts
 * success, any other code toasts the server message, and a raw JSON reply toasts a failure.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ExchangeCodeResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class ExchangeCodeCallback implements ResponseCallback {
	final ExchangeCodeActivity activity;

	ExchangeCodeCallback(ExchangeCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		activity.dissmisProgressHUD();
		ExchangeCodeResp resp = (ExchangeCodeResp) responseBean;
		if (resp != null) {
			if (resp.code.equals("200")) {
				// Toasts go through the static BaseActivity.mContext rather than the calling
				// activity.
				CommonUtils.showToast(BaseActivity.mContext, "兑换成功");
			} else {
				CommonUtils.showToast(BaseActivity.mContext, resp.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		activity.dissmisProgressHUD();
		CommonUtils.showToast(BaseActivity.mContext, "兑换失败");
	}
}
