/*
 * Handles the reply to an evaluation delete. "200" resets the activity's edit state and shows a
 * success toast, "401" forces logout, and other codes show the server message. Toasts use the
 * static BaseActivity.mContext rather than the activity field.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.AssessDelResp;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class DeleteEvaluateCallback implements ResponseCallback {

	final ServantEvaluateActivity activity;
	
	DeleteEvaluateCallback(ServantEvaluateActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onBeanResponse(BaseResponseBean bean) {
		if(bean != null){
			AssessDelResp response = (AssessDelResp) bean;
			if(response.code.equals("200")){
				activity.resetEditState();
				CommonUtils.showToast(BaseActivity.mContext, "操作成功！");
			} else if(response.code.equals("401")){
				CommonUtils.forceLogout(BaseActivity.mContext);
			} else {
				CommonUtils.showToast(BaseActivity.mContext, response.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {}

}
