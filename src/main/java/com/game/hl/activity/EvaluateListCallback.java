/*
 * Receives a page of evaluations for ServantEvaluateActivity. type "1" replaces
 * UserSession.impressAssesses with this first page, and any other type appends to it. The full
 * accumulated list then drives one user-info request through loadUserInfos. A null data field ends
 * with a "none yet" toast on the first load or a "no more data" toast on later ones.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GetSerAssessListResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class EvaluateListCallback implements ResponseCallback {

	final ServantEvaluateActivity activity;
	final String type;
	
	EvaluateListCallback(ServantEvaluateActivity activity, String type){
		this.activity = activity;
		this.type = type;
	}
	
	@Override
	public void onBeanResponse(BaseResponseBean bean) {
		activity.dissmisProgressHUD();
		if(bean != null){
			GetSerAssessListResp response = (GetSerAssessListResp) bean;
			if(response.code.equals("200")){
				if(response.data == null){	
					activity.dissmisProgressHUD();
					if(type.equals("1")) 
						CommonUtils.showToast(BaseActivity.mContext, "暂时没有评价信息！");
					else 
						CommonUtils.showToast(BaseActivity.mContext, "无更多数据！");
					return;
				}
				
				// Later pages add to the session list, so the uid string below always covers every
				// evaluation loaded so far, not just this page.
				if(type.equals("1")){	
					UserSession.getInstance().impressAssesses = response.data;
				} else {
					UserSession.getInstance().impressAssesses.addAll(response.data);  	
				}
				// Comma-separated uids of all assessments, then load their user info
				String uids = "";
				for(int i = 0; i < UserSession.getInstance().impressAssesses.size(); i++){
					if(i == UserSession.getInstance().impressAssesses.size() -1){
						// Example: uids 5, 8 and 9 give "5,8,9"; the request is sent only at the
						// last element, so an empty list sends no request.
						uids += UserSession.getInstance().impressAssesses.get(i).uid;
						activity.loadUserInfos(uids, type);
						return;	
					}
					uids = uids + UserSession.getInstance().impressAssesses.get(i).uid + ",";
				}
			} else if(response.code.equals("401")){
				CommonUtils.forceLogout(BaseActivity.mContext);
			} else {
				CommonUtils.showToast(BaseActivity.mContext, response.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		CommonUtils.showToastRes(BaseActivity.mContext, R.string.onfailure);
		activity.dissmisProgressHUD();
	}

}
