/*
 * Messaging login callback for first setup. An error drops the HUD and returns to login. Success
 * saves the user id, logs the event, sets the "first" preference and opens MainActivity with
 * isfirstRegister before closing this screen.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;
import com.game.hl.R;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

class FirstLoginCallback implements EMCallBack {
	final FirstActivity activity;

	FirstLoginCallback(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message) {
		Log.i("initTalk", "error");
		this.activity.dissmisProgressHUD();
		activity.returnToLogin();
	}

	@Override
	public void onProgress(int arg0, String arg1) {
	}

	@Override
	public void onSuccess() {
		// If this callback arrives off the UI thread, the save is queued to the UI thread and the
		// steps below don't wait for it.
		activity.runOnUiThread(new LoginSaveRunnable(this));
		activity.dissmisProgressHUD();
		CommonUtils.trackEvent(activity, "登录成功");
		Prefs.put("first", true);
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		intent.putExtra("isfirstRegister", true);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
		activity.finish();
	}
}
