/*
 * Handles one page of assessments from the server. On code 200 it replaces or extends the shared
 * UserSession list, then joins every cached uid with commas and passes that string with the type
 * to loadUserInfo. Code 401 forces logout and other codes toast the server message.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GetChatAssessListResp;
import com.game.hl.utils.CommonUtils;
import com.game.hl.core.UserSession;

import org.json.JSONObject;

class AssessListResponseCallback implements ResponseCallback {

	final CommentGirlListActivity activity;
	final String type;
	final String pageSize;

	AssessListResponseCallback(CommentGirlListActivity activity, String type,
			String pageSize) {
		this.activity = activity;
		this.type = type;
		this.pageSize = pageSize;
	}

	@Override
	public void onBeanResponse(BaseResponseBean bean) {
		activity.dissmisProgressHUD();
		if (bean != null) {
			GetChatAssessListResp resp = (GetChatAssessListResp) bean;
			if (resp.code.equals("200")) {
				if (resp.data == null) {
					activity.dissmisProgressHUD();
					if (type.equals("1")) {
						CommonUtils.showToast(activity, "暂时没有评价信息！");
					} else {
						CommonUtils.showToast(activity, "无更多数据！");
					}
				} else {
					// Integer.valueOf throws NumberFormatException if pageSize is not a decimal
					// number. Example with pageSize "10": a page of 10 entries takes this branch,
					// while 12 or 0 entries fall through to the branches below.
					if (resp.data.size() <= Integer.valueOf(pageSize)
							&& resp.data.size() > 0) {
						// Type "1" replaces the cache, and other types append to it.
						if (type.equals("1")) {
							UserSession.getInstance().chatAssesses = resp.data;
						} else {
							UserSession.getInstance().chatAssesses
									.addAll(resp.data);
						}

						// For uids 5, 7, 9 the string grows to "5," and then "5,7,", and at the
						// last index becomes "5,7,9", which is passed on; the append after that
						// call does not change what was sent.
						String uids = "";
						for (int i = 0; i < UserSession.getInstance().chatAssesses
								.size(); i++) {
							if (i == UserSession.getInstance().chatAssesses
									.size() - 1) {
								uids = uids
										+ UserSession.getInstance()
												.chatAssesses.get(i).uid;
								activity.loadUserInfo(uids, type);
							}
							uids += UserSession.getInstance().chatAssesses
									.get(i).uid
									+ ",";
						}
					} else if (UserSession.getInstance().chatAssesses == null) {
						UserSession.getInstance().chatAssesses = resp.data;
					} else if (resp.data != null) {
						UserSession.getInstance().chatAssesses
								.addAll(resp.data);
					}
					String uids = "";
					for (int i = 0; i < UserSession.getInstance().chatAssesses
							.size(); i++) {
						if (i == UserSession.getInstance().chatAssesses
								.size() - 1) {
							uids = uids
									+ UserSession.getInstance()
											.chatAssesses.get(i).uid;
							activity.loadUserInfo(uids, type);
						}
						uids += UserSession.getInstance().chatAssesses
								.get(i).uid
								+ ",";
					}
				}

			} else if (resp.code.equals("401")) {
				CommonUtils.forceLogout(activity);
			} else {
				CommonUtils.showToast(activity, resp.msg);
			}
		}

	}

	@Override
	public void onJsonResponse(JSONObject json) {
		// The raw JSON path counts as a failure: it shows the generic failure toast, then
		// dismisses the indicator.
		CommonUtils.showToastRes(activity, R.string.onfailure);
		activity.dissmisProgressHUD();
	}
}
