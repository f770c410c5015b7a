/*
 * Handles the server reply to a phone-binding request from BindingActivity, and every path first
 * dismisses the progress HUD. A code of "200" stores the phone and verify code in UserSession as
 * username and password, along with the returned wealth. It then sets result 100 with a true
 * "flag" extra, may refresh the Me fragment's status icon, and finishes the activity. Any other
 * code only toasts the server message. A null bean or a raw JSON reply restarts the countdown
 * through refreshCountdown.
 */
package com.game.hl.activity;

import android.content.Intent;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.BindTelResp;
import com.game.hl.fragment.ServantMeFragment;
import com.game.hl.messaging.MainTabFactory;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class BindTelCallback implements ResponseCallback {
	private final BindingActivity activity;
	private final String phone;
	private final String verifyCode;

	BindTelCallback(BindingActivity bindingActivity, String phone2, String verifyCode2) {
		this.activity = bindingActivity;
		this.phone = phone2;
		this.verifyCode = verifyCode2;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		activity.dissmisProgressHUD();
		if (responseBean != null) {
			// The cast requires the bean to be a BindTelResp, or it throws ClassCastException.
			BindTelResp resp = (BindTelResp) responseBean;
			if (resp.code.equals("200")) {
				CommonUtils.showToast(activity, resp.msg);

				UserSession.getInstance().setUsername(phone);
				UserSession.getInstance().setPassword(verifyCode);
				UserSession.getInstance().setWealth(resp.data.wealth);

				Intent intent = new Intent();
				intent.putExtra("flag", true);
				activity.setResult(100, intent);

				// The status icon is updated only when the activity was opened with fromMe "true":
				// "1" picks the rest image, "2" the normal image, and any other value the chat
				// image.
				if (activity.fromMe != null && activity.fromMe.equals("true")) {
					ServantMeFragment servantMeFragment = MainTabFactory
							.getInstance().getMeServantFragment();
					if (servantMeFragment == null) {
						servantMeFragment = new ServantMeFragment();
					}
					if (servantMeFragment.onlineStatusImage != null) {
						if (UserSession.getInstance().getOnlineStatus()
								.equals("1")) {
							servantMeFragment.onlineStatusImage
									.setImageResource(R.drawable.me_screen_state_rest);
						} else if (UserSession.getInstance().getOnlineStatus()
								.equals("2")) {
							servantMeFragment.onlineStatusImage
									.setImageResource(R.drawable.me_screen_state_normal);
						} else {
							servantMeFragment.onlineStatusImage
									.setImageResource(R.drawable.me_screen_state_chat);
						}
					}
				}
				CommonUtils.trackEvent(activity, "绑定手机号按钮点击成功");
				activity.finish();
			} else {
				CommonUtils.showToast(activity, resp.msg);
			}
		} else {
			activity.refreshCountdown();
		}
	}

	
	@Override
	public void onJsonResponse(JSONObject jsonObj) {
		activity.dissmisProgressHUD();
		activity.refreshCountdown();
	}
}
