/*
 * Applies a user/info reply to the signed-in session field by field, and ends by recomputing the
 * interface role from the values just stored.
 */
package com.game.hl.utils;

import android.content.Context;

import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GetUserInfoResp;
import com.game.hl.messaging.MessageNotifier;

import org.json.JSONObject;

/**
 * Copies a successful user/info reply into UserSession, like ServantInfoCallback does for
 * servant/info, then recomputes the interface role. 401 forces logout; other replies change
 * nothing.
 */
final class UserInfoCallback implements ResponseCallback {
	final Context context;

	UserInfoCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onBeanResponse(BaseResponseBean response) {
		// A null reply leaves the session as it was.
		if (response == null) {
			return;
		}
		// The cast holds because AuthHelper sends user/info with GetUserInfoResp.class as the bean
		// type.
		GetUserInfoResp resp = (GetUserInfoResp) response;
		if ("200".equals(resp.code) && resp.data != null) {
			UserSession session = UserSession.getInstance();
			session.setUserHead(resp.data.user_head);
			session.setNickname(resp.data.user_nname);
			session.setUsername(resp.data.user_name);
			session.setBirthday(resp.data.birthday);
			session.setSex(resp.data.sex);
			session.setWealth(resp.data.wealth);
			session.setLevel(resp.data.level);
			session.setShowPhoto(resp.data.show_photo);
			session.setState(resp.data.state);
			session.setAuthState(resp.data.auth_state);
			session.setMemberState(resp.data.member_state);
			session.setMemberEndTime(resp.data.member_end_time);
			session.setHiId(resp.data.hi_id);
			// A null label list keeps the old label; otherwise the list is joined with commas,
			// e.g. ["a","b","c"] gives "a,b,c", and an empty list gives "".
			if (resp.data.label != null) {
				StringBuilder label = new StringBuilder();
				for (int i = 0; i < resp.data.label.size(); i++) {
					if (i > 0) {
						label.append(",");
					}
					label.append(resp.data.label.get(i));
				}
				session.setLabel(label.toString());
			}
			// Runs last, after state and auth state are set, since the role is derived from them.
			MessageNotifier.getInstance().updateAuthState();
		} else if ("401".equals(resp.code)) {
			CommonUtils.forceLogout(context);
		}
	}

	@Override
	public void onJsonResponse(JSONObject response) {
	}
}
