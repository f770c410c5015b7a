package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.SendCodeResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

class SendCodeCallback implements ResponseCallback {
	private final BindingActivity activity;

	SendCodeCallback(BindingActivity bindingActivity) {
		this.activity = bindingActivity;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		// The HUD is dismissed on every bean response, including a null one.
		activity.dissmisProgressHUD();
		if (responseBean != null) {
			SendCodeResp resp = (SendCodeResp) responseBean;
			// Only code "200" counts as sent. Sending is then disabled, and the countdown starts
			// after 1 s and repeats every 1 s.
			if (resp.code.equals("200")) {
				CommonUtils.showToastRes(activity, R.string.send_regist_code_success);
				activity.canSendCode = false;
				// The countdown nulls the timer when it ends, and its task can run only once on a
				// timer, so each send takes a new timer if needed and a new task that runs it.
				if (activity.timer == null) {
					activity.timer = new Timer();
				}
				activity.timer.schedule(new TimerTask() {
					@Override
					public void run() {
						activity.countdownTask.run();
					}
				}, 1000, 1000);
			} else {
				CommonUtils.showToast(activity, resp.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject jsonObj) {
		// A JSON response here is treated as a failed send.
		CommonUtils.showToast(activity, "发送失败");
		activity.dissmisProgressHUD();
	}
}
