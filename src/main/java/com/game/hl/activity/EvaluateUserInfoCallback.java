/*
 * Finishes an evaluation load once reviewer info arrives. On "200" it copies the session's
 * impressAssesses into the adapter, appends one unchecked flag per evaluation, sets users from the
 * response and refreshes the list. With no evaluations the placeholder image and text are shown
 * instead. Only loads whose type is not "1" advance pageIndex.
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

class EvaluateUserInfoCallback implements ResponseCallback {

	final ServantEvaluateActivity activity;
	final String type;
	
	EvaluateUserInfoCallback(ServantEvaluateActivity activity, String type){
		this.activity = activity;
		this.type = type;
	}
	
	@Override
	public void onBeanResponse(BaseResponseBean bean) {
		activity.dissmisProgressHUD();
		if(bean != null){			
			GetManyUserBaseInfoResp response = (GetManyUserBaseInfoResp) bean;
			if(response.code.equals("200")){		
				if(UserSession.getInstance().impressAssesses.size() > 0){
					// INVISIBLE hides the placeholders but keeps their space in the layout.
					activity.noneImage.setVisibility(View.INVISIBLE);
					activity.noneText.setVisibility(View.INVISIBLE);
					activity.commentAdapter.impresses = UserSession.getInstance().impressAssesses;	
					for(int i = 0; i < activity.commentAdapter.impresses.size(); i++){
						activity.commentAdapter.checked.add(false);
					}
				} else {
					activity.noneImage.setVisibility(View.VISIBLE);
					activity.noneText.setVisibility(View.VISIBLE);
				}
				if(type.equals("1")){	
					activity.commentAdapter.users = response.data;
				} else {
					// Example: for type "2" the users list is replaced by this response and
					// pageIndex goes from 2 to 3.
					activity.commentAdapter.users = response.data;
					activity.pageIndex ++;
				}
				activity.commentAdapter.notifyDataSetChanged();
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
