/*
 * Messaging login callback that follows a successful profile update. Failure drops the HUD and
 * returns to login. Success saves the user id, sets the nickname to the account string held by
 * UpdateUserInfoCallback and sets the "first" preference. It then opens MainActivity with
 * isfirstRegister and closes FirstActivity.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;
import com.game.hl.R;
import com.game.hl.core.UserSession;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

class UpdateLoginCallback implements EMCallBack {
	final UpdateUserInfoCallback owner;

	UpdateLoginCallback(UpdateUserInfoCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int code, String message) {
		Log.i("initTalk", "error");
		owner.activity.dissmisProgressHUD();
		this.owner.activity.returnToLogin();
	}

	@Override
	public void onProgress(int arg0, String arg1) {
	}

	@Override
	public void onSuccess() {
		// As in the first-login path, when this runs off the UI thread the save is queued and the
		// steps below don't wait for it.
		owner.activity.runOnUiThread(new UpdateSaveRunnable(this));
		owner.activity.dissmisProgressHUD();
		CommonUtils.trackEvent(owner.activity, "登录成功");
		UserSession.getInstance().setNickname(owner.account);
		Prefs.put("first", true);
		Intent intent = new Intent();
		intent.setClass(owner.activity, MainActivity.class);
		intent.putExtra("isfirstRegister", true);
		owner.activity.startActivity(intent);
		owner.activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
		owner.activity.finish();
	}
}
