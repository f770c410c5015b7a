/*
 * Handles one page of the evaluation list. A success with items stores them in the shared
 * UserSession.chatAssesses: a first load (loadType "1") replaces the list and later pages are
 * appended. It then asks activity.loadUserInfo for the user records of every stored entry. Empty
 * or oversized pages and failure codes end in a toast instead.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GetChatAssessListResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class ChatAssessListCallback implements ResponseCallback {
	final CommentUserListActivity activity;
	final String loadType, pageSize;

	ChatAssessListCallback(CommentUserListActivity activity, String loadType,
			String pageSize) {
		this.activity = activity;
		this.loadType = loadType;
		this.pageSize = pageSize;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		if (responseBean != null) {
			GetChatAssessListResp resp = (GetChatAssessListResp) responseBean;
			if (resp.code.equals("200")) {
				if (resp.data == null || resp.data.isEmpty()) {
					activity.dissmisProgressHUD();
					if (loadType.equals("1")) {
						CommonUtils.showToast(activity, "暂时没有评价信息！");
					} else {
						CommonUtils.showToast(activity, "无更多数据！");
					}
				} else
					if (resp.data.size() <= Integer.valueOf(pageSize)
						&& resp.data.size() > 0) {
					if (loadType.equals("1")) {
						UserSession.getInstance().chatAssesses = resp.data;
					} else {
						UserSession.getInstance().chatAssesses
								.addAll(resp.data);
					}
					// Join all uids with commas, then load their user info
					String uids = "";
					// The uids cover the whole accumulated list, not only this page. After a page
					// with uids 3 and 5 and then a page with 8, the string is "3,5,8".
					// loadUserInfo is called once, at the last index.
					for (int i = 0; i < UserSession.getInstance().chatAssesses
							.size(); i++) {
						if (i == UserSession.getInstance().chatAssesses.size() - 1) {
							uids += UserSession.getInstance().chatAssesses
									.get(i).uid;
							activity.loadUserInfo(uids, loadType);
						} else {
							uids += UserSession.getInstance().chatAssesses
									.get(i).uid + ",";
						}
					}
				} else {
					activity.dissmisProgressHUD();
					CommonUtils.showToastRes(activity, R.string.onfailure);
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
		CommonUtils.showToastRes(activity, R.string.onfailure);
	}
}
