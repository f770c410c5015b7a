/*
 * Handles the reply to an online-status change from ChangeOnlineStatusActivity, and both callbacks
 * dismiss the progress HUD. Code "200" saves the requested status into UserSession and closes the
 * screen, and "401" forces a logout. Any other code toasts the server message, while a null bean
 * does nothing more. A raw JSON reply shows the modify-failed message.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.UpdateUserInfoResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class ChangeStatusCallback implements ResponseCallback {
	final ChangeOnlineStatusActivity activity;
	final String status;

	ChangeStatusCallback(ChangeOnlineStatusActivity changeOnlineStatusActivity, String status2) {
		this.activity = changeOnlineStatusActivity;
		this.status = status2;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		activity.dissmisProgressHUD();
		if (responseBean != null) {
			UpdateUserInfoResp resp = (UpdateUserInfoResp) responseBean;
			if (resp.code.equals("200")) {
				CommonUtils.showToast(activity, "更改状态成功");
				UserSession.getInstance().setOnlineStatus(status);
				activity.finish();
			} else if (resp.code.equals("401")) {
				CommonUtils.forceLogout(activity);
			} else {
				CommonUtils.showToast(activity, resp.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject jsonObj) {
		CommonUtils.showToastRes(activity, R.string.modify_fail);
		activity.dissmisProgressHUD();
	}
}
