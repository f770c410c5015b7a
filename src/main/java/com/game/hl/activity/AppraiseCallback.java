/*
 * Handles the server reply to an appraisal sent from AppraiseActivity. On success it writes the
 * submitted content and level into the matching UserSession.chatAssesses entry, returns the
 * position as the activity result and closes the screen. On "401" it forces logout without
 * closing; on other codes it shows the server message and closes.
 */
package com.game.hl.activity;

import android.content.Intent;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ChatAsscessResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class AppraiseCallback implements ResponseCallback {
	
	final AppraiseActivity activity;
	/**
	 * content and level are the values just sent; they reach the session only after the server
	 * confirms with "200".
	 */
	final String content;
	final String level;

	AppraiseCallback(AppraiseActivity activity, String content, String level) {
		this.activity = activity;
		this.content = content;
		this.level = level;
	}

	@Override
	public void onBeanResponse(BaseResponseBean bean) {
		activity.dissmisProgressHUD();
		if (bean != null) {
			ChatAsscessResp resp = (ChatAsscessResp) bean;
			if (resp.code.equals("200")) {
				CommonUtils.showToastRes(activity,
						R.string.sendchatassess_success);
				// Only orderIndex -1 skips the update. Any other index marks that chatAssesses
				// entry state "1" with this content and level, and returns pos with result code 1.
				if (Integer.valueOf(activity.orderIndex) == null
						|| "".equals(activity.orderIndex)
						|| activity.orderIndex == -1) {
				} else {
					UserSession.getInstance()
							.chatAssesses.get(activity.orderIndex).state = "1";
					UserSession.getInstance()
							.chatAssesses.get(activity.orderIndex).content = content;
					UserSession.getInstance()
							.chatAssesses.get(activity.orderIndex).level = level;
					Intent intent = new Intent();
					intent.putExtra("pos", activity.orderIndex);
					activity.setResult(1, intent);
				}
				activity.finish();
			} else if (resp.code.equals("401")) {
				CommonUtils.forceLogout(activity);
			} else {
				CommonUtils.showToast(activity, resp.msg);
				activity.finish();
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		// A raw JSON reply only dismisses the HUD, so the activity stays open and no message is
		// shown.
		activity.dissmisProgressHUD();
	}

}
