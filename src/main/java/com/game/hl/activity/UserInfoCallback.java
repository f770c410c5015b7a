package com.game.hl.activity;

import android.view.View;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GetManyUserBaseInfoResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

/**
 * Receives user info for the uids sent by AssessListCallback and binds it to the adapter.
 */
class UserInfoCallback implements ResponseCallback {

	final LookServantEvaluateActivity activity;
	final String pageFlag;

	UserInfoCallback(LookServantEvaluateActivity activity, String pageFlag) {
		this.activity = activity;
		this.pageFlag = pageFlag;
	}

	@Override
	public void onBeanResponse(BaseResponseBean resp) {
		activity.dissmisProgressHUD();
		if (resp != null) {
			GetManyUserBaseInfoResp response = (GetManyUserBaseInfoResp) resp;

			if (response.code.equals("200")) {
				// The empty placeholder shows only when the session list has no entries.
				if (UserSession.getInstance().impressAssesses.size() > 0) {
					activity.noneImage.setVisibility(View.INVISIBLE);
					activity.noneText.setVisibility(View.INVISIBLE);
					activity.adapter.assessList = UserSession.getInstance().impressAssesses;
				} else {
					activity.noneImage.setVisibility(View.VISIBLE);
					activity.noneText.setVisibility(View.VISIBLE);
				}

				// The adapter pairs userList with assessList by index, so their order must match.
				// The reply covers every session assessment, so it replaces the list. Later pages
				// also advance initialPage, so the next pull-up asks for the following page.
				if (pageFlag.equals("1")) {
					activity.adapter.userList = response.data;
				} else {
					activity.adapter.userList = response.data;
					activity.initialPage++;
				}
				activity.adapter.notifyDataSetChanged();
			} else if (response.code.equals("401")) {
				CommonUtils.forceLogout(BaseActivity.mContext);
			} else {
				CommonUtils.showToast(BaseActivity.mContext, response.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject response) {
		CommonUtils.showToastRes(BaseActivity.mContext, R.string.onfailure);
		activity.dissmisProgressHUD();
	}

}
