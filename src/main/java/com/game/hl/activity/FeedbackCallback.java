/*
 * Handles the reply to a feedback submission, dismissing the HUD first. A 200 code toasts success
 * and closes the screen, 401 forces a logout, and another code shows the server message. A raw
 * JSON reply shows the feedback error string.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.FeedbackResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class FeedbackCallback implements ResponseCallback {
	final FeedbackActivity activity;

	FeedbackCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		activity.dissmisProgressHUD();
		// A null bean only dismisses the HUD.
		if (responseBean != null) {
			FeedbackResp resp = (FeedbackResp) responseBean;
			if (resp.code.equals("200")) {
				CommonUtils.showToast(activity, "提交反馈信息成功！");
				activity.finish();
			} else
				if (resp.code.equals("401")) {
				CommonUtils.forceLogout(activity);
			} else {
				CommonUtils.showToast(activity, resp.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		CommonUtils.showToastRes(activity, R.string.err_feedback);
		activity.dissmisProgressHUD();
	}
}
