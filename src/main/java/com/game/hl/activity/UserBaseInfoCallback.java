/*
 * Applies the user records fetched for the evaluation list. On a 200 code it shows or hides the
 * empty-state views by whether UserSession.chatAssesses has entries. It points the adapter at that
 * list and at the returned users, then redraws the rows. 401 forces a logout and other codes show
 * the server message.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GetManyUserBaseInfoResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class UserBaseInfoCallback implements ResponseCallback {
	final CommentUserListActivity activity;
	final String loadType;

	UserBaseInfoCallback(CommentUserListActivity activity, String loadType) {
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		if (loadType.equals("1")) {
			activity.dissmisProgressHUD();
		}
		if (responseBean != null) {
			GetManyUserBaseInfoResp resp = (GetManyUserBaseInfoResp) responseBean;
			if (resp.code.equals("200")) {
				if (UserSession.getInstance().chatAssesses.size() > 0) {
					activity.noneImage.setVisibility(View.INVISIBLE);
					activity.noneText1.setVisibility(View.INVISIBLE);
					activity.noneText2.setVisibility(View.INVISIBLE);
					activity.adapter.assessList = UserSession.getInstance().chatAssesses;
				} else {
					activity.noneImage.setVisibility(View.VISIBLE);
					activity.noneText1.setVisibility(View.VISIBLE);
					activity.noneText2.setVisibility(View.VISIBLE);
				}
				if (loadType.equals("1")) {
					// The returned list replaces userInfos wholesale, which matches a request that
					// covers the uids of the whole accumulated list. The adapter pairs the two
					// lists by position, so the users must come back in that order.
					activity.adapter.userInfos = resp.data;
				} else {
					activity.adapter.userInfos = resp.data;
					// Advances assessType, the value load-more passes to loadPage, by one after
					// each later load succeeds.
					activity.assessType++;
				}
				activity.adapter.notifyDataSetChanged();
			} else if (resp.code.equals("401")) {
				CommonUtils.forceLogout(activity);
			} else {
				CommonUtils.showToast(activity, resp.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		if (loadType.equals("1")) {
			activity.dissmisProgressHUD();
		}
		CommonUtils.showToastRes(activity, R.string.onfailure);
	}
}
