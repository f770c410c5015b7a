/*
 * Handles the reply to a profile update from FirstActivity. A 200 code starts the messaging login
 * through login2, whose UpdateLoginCallback uses this object to reach the activity and the
 * account. 401 forces a logout and other codes show the server message. A raw JSON reply only
 * dismisses the HUD.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.UpdateUserInfoResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class UpdateUserInfoCallback implements ResponseCallback {
	final FirstActivity activity;
	final String account;

	UpdateUserInfoCallback(FirstActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		// The HUD is dismissed before any branch, including for a null bean.
		this.activity.dissmisProgressHUD();
		if (responseBean != null) {
			UpdateUserInfoResp resp = (UpdateUserInfoResp) responseBean;
			if (resp.code.equals("200")) {
				MessageNotifier.getInstance().login2(
						new UpdateLoginCallback(UpdateUserInfoCallback.this));
			} else if (resp.code.equals("401")) {
				activity.dissmisProgressHUD();
				CommonUtils.forceLogout(activity);
			} else {
				activity.dissmisProgressHUD();
				CommonUtils.showToast(activity, resp.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		this.activity.dissmisProgressHUD();
	}
}
