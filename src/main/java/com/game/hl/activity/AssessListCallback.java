/*
 * Handles a page of servant evaluations. Page "1" replaces UserSession's impressAssesses and later
 * pages append to it. The uids of all stored assessments are then joined with commas and passed to
 * loadUserInfos with the same page flag. A null data field shows a no-data toast instead.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GetSerAssessListResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class AssessListCallback implements ResponseCallback {

	final LookServantEvaluateActivity activity;
	final String pageFlag;

	AssessListCallback(LookServantEvaluateActivity activity, String pageFlag) {
		this.activity = activity;
		this.pageFlag = pageFlag;
	}

	@Override
	public void onBeanResponse(BaseResponseBean resp) {
		// This is closed first, so every reply path, including a null reply, ends the HUD.
		activity.dissmisProgressHUD();
		if (resp != null) {
			GetSerAssessListResp response = (GetSerAssessListResp) resp;
			if (response.code.equals("200")) {
				if (response.data == null) {
					activity.dissmisProgressHUD();
					if (pageFlag.equals("1")) {
						CommonUtils.showToast(BaseActivity.mContext, "暂时没有评价信息！");
					} else {
						CommonUtils.showToast(BaseActivity.mContext, "无更多数据！");
					}
				} else {
					if (pageFlag.equals("1")) {
						UserSession.getInstance().impressAssesses = response.data;
					} else {
						UserSession.getInstance().impressAssesses
								.addAll(response.data);

					}

					// Example with uids 7 and 9: at i=1, uids is "7," and becomes "7,9" before
					// loadUserInfos is called. An empty but non-null list never calls it.
					String uids = "";

					for (int i = 0; i < UserSession.getInstance().impressAssesses
							.size(); i++) {
						if (i == UserSession.getInstance().impressAssesses
								.size() - 1) {
							uids = uids
									+ UserSession.getInstance().impressAssesses
											.get(i).uid;
							activity.loadUserInfos(uids, pageFlag);
						}

						uids = uids
								+ UserSession.getInstance().impressAssesses
										.get(i).uid
								+ ",";
					}

				}

			} else if (response.code.equals("401")) {
				// A 401 code forces a logout, and any other code shows the server message.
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
