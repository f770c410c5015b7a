/*
 * Handles the profile response requested from the authentication row. On code "200" it copies the
 * profile fields into UserSession, opens UpdateAuthentActivity with flag true and closes the
 * progress HUD. Code "401" closes the HUD and forces a logout, and other codes close it and show
 * the server message. A raw JSON response only closes the HUD.
 */
package com.game.hl.fragment;

import android.content.Context;
import android.content.Intent;

import com.game.hl.activity.BaseActivity;
import com.game.hl.activity.UpdateAuthentActivity;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ServantInfoResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class ServantInfoCallback implements ResponseCallback {
	final ServantMeFragment owner;
	/**
	 * The context that showed the HUD, also used for logout and toasts. It must be a BaseActivity,
	 * since each HUD call casts it.
	 */
	final Context context;

	ServantInfoCallback(
			ServantMeFragment owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onBeanResponse(BaseResponseBean rep) {
		if (rep != null) {
			ServantInfoResp resp = (ServantInfoResp) rep;

			// Every session field is set before the next screen starts, so UserSession already
			// holds the new profile when UpdateAuthentActivity launches.
			if (resp.code.equals("200")) {
				UserSession.getInstance().setUserHead(
						resp.data.user_head);

				UserSession.getInstance().setNickname(
						resp.data.user_nname);

				UserSession.getInstance().setAuthState(
						resp.data.auth_state);
				UserSession.getInstance().setBirthday(
						resp.data.birthday);

				UserSession.getInstance().setWealth(resp.data.wealth);
				UserSession.getInstance().setHiId(resp.data.hi_id);

				UserSession.getInstance().setShowPhoto(
						resp.data.show_photo);

				UserSession.getInstance().setLocation(
						resp.data.location);
				UserSession.getInstance().setOnlineStatus(
						resp.data.online_state);
				UserSession.getInstance().setRobot(resp.data.isrobot);
				UserSession.getInstance().setLevel(resp.data.level);
				UserSession.getInstance().setUsername(resp.data.user_name);
				UserSession.getInstance().setState(resp.data.state);
				UserSession.getInstance().setMoney(resp.data.money);

				// 都成功后再跳转
				Intent intent = new Intent();
				intent.putExtra("flag", true);
				intent.setClass(owner.getMyContext(), UpdateAuthentActivity.class);
				owner.startIntent(intent);

				((BaseActivity) context).dissmisProgressHUD();

			} else if (resp.code.equals("401")) {
				((BaseActivity) context).dissmisProgressHUD();
				// The HUD is dismissed before the forced logout, so it is not left open on the way
				// out.
				CommonUtils.forceLogout(context);

			} else {
				((BaseActivity) context).dissmisProgressHUD();
				CommonUtils.showToast(context, resp.msg);
			}
		}

	}

	/**
	 * Unlike the exchange callback, no toast is shown here; the HUD is simply closed.
	 */
	@Override
	public void onJsonResponse(JSONObject json) {
		((BaseActivity) context).dissmisProgressHUD();
	}

}
