/*
 * Handles the reply to a report about one chat user. Code 200 marks that user, by string id, as
 * reported in the activity's chat session and saves the session. Code 401 forces logout, and any
 * other code, a null bean or the raw JSON path is ignored.
 */
package com.game.hl.activity;

import android.util.Log;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ChatReportResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

/** 举报回调 */
class ChatReportCallback implements ResponseCallback {

	final ChatActivity activity;
	final long userId;

	ChatReportCallback(ChatActivity activity, long userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void onBeanResponse(BaseResponseBean bean) {
		if (bean != null) {
			ChatReportResp resp = (ChatReportResp) bean;
			if (resp.code.equals("200")) {
				Log.i("Lemon", "chatReprot  code ==200");
				activity.chatSession.markReported(String.valueOf(userId));
				activity.chatSession.save();
			} else if (resp.code.equals("401")) {
				CommonUtils.forceLogout(activity);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {

	}
}
