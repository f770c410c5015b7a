/*
 * Applies the batch of user infos fetched for the cached assessments. On code 200 it shows or
 * hides the empty-state views depending on whether UserSession holds any assessments, points the
 * adapter at that shared list and at the returned infos, then redraws. Code 401 forces logout and
 * other codes toast the server message.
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

class AssessUserInfoCallback implements ResponseCallback {

	final CommentGirlListActivity activity;
	final String type;

	AssessUserInfoCallback(CommentGirlListActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onBeanResponse(BaseResponseBean bean) {
		activity.dissmisProgressHUD();
		if (bean != null) {
			GetManyUserBaseInfoResp resp = (GetManyUserBaseInfoResp) bean;
			if (resp.code.equals("200")) {
				// Reads the list set by AssessListResponseCallback. The adapter gets the same list
				// object, not a copy, so later appends to it show on the next redraw.
				if (UserSession.getInstance().chatAssesses.size() > 0) {
					activity.noneImage.setVisibility(View.INVISIBLE);
					activity.noneText1.setVisibility(View.INVISIBLE);
					activity.noneText2.setVisibility(View.INVISIBLE);
					activity.adapter.items = UserSession.getInstance().chatAssesses;
				} else {
					activity.noneImage.setVisibility(View.VISIBLE);
					activity.noneText1.setVisibility(View.VISIBLE);
					activity.noneText2.setVisibility(View.VISIBLE);
				}
				// The user infos are replaced for every type. Types other than "1" also raise
				// assessType by one, so 2 becomes 3.
				if (type.equals("1")) {
					activity.adapter.userInfos = resp.data;
				} else {
					activity.adapter.userInfos = resp.data;
					++activity.assessType;
				}
				// Called only after both the items and the user infos have been assigned.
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
		CommonUtils.showToastRes(activity, R.string.onfailure);
		activity.dissmisProgressHUD();
	}
}
