/*
 * Response handler for a complaint submission, reaching the activity through the submit listener.
 * It dismisses the progress HUD first. A 200 code toasts success and closes the screen, 401 forces
 * a logout, and any other code shows the server's message. A raw JSON reply toasts a failure.
 */
package com.game.hl.activity;

import android.widget.Toast;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ComplainResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class ComplainCallback implements ResponseCallback {
	final ComplainSubmitListener owner;

	ComplainCallback(ComplainSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		owner.activity.dissmisProgressHUD();
		ComplainResp bean = (ComplainResp) responseBean;
		if (bean.code.equals("200")) {
			Toast.makeText(owner.activity, "反馈成功", Toast.LENGTH_SHORT).show();
			owner.activity.finish();
		} else
			if (bean.code.equals("401")) {
			CommonUtils.forceLogout(owner.activity);
		} else {
			Toast.makeText(owner.activity, ((ComplainResp) responseBean).msg,
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onJsonResponse(JSONObject json) {
		owner.activity.dissmisProgressHUD();
		Toast.makeText(owner.activity, "反馈失败", Toast.LENGTH_SHORT).show();
	}
}
