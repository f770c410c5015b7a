/*
 * Handles the reply to a paid chat request from PayMoneyActivity. On success it broadcasts a
 * PAYACTION intent with rs=true, updates wealth and closes the screen; on failure it broadcasts
 * rs=false and shows the pay prompt.
 */
package com.game.hl.activity;

import android.content.Intent;

import com.game.hl.R;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.UserApplyChatResp;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class PayChatCallback implements com.game.hl.core.ResponseCallback {

	final PayMoneyActivity activity;

	PayChatCallback(PayMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		// The HUD is dismissed before a null bean is checked, so a null reply ends with no
		// message.
		activity.dissmisProgressHUD();
		if(responseBean!=null){
			UserApplyChatResp resp = (UserApplyChatResp)responseBean;
			if(resp.code.equals("200")){
				Intent intent = new Intent();  
	            intent.setAction("PAYACTION");
	            UserSession.getInstance().setWealth(resp.data.wealth);
	            intent.putExtra("rs", true);
	            activity.sendBroadcast(intent);

	            // When assess is false, the caller gets result code 1 with an empty intent;
	            // otherwise no result is set before finish.
	            if(!activity.assess){
					Intent resultIntent =new Intent();
					activity.setResult(1,resultIntent);
				}

	            activity.finish();
			}else if(resp.code.equals("401")){
				CommonUtils.forceLogout(activity);
			}else if(resp.code.equals("412")){
				CommonUtils.showToast(activity, resp.msg);
			}else{
				Intent intent = new Intent();
				intent.setAction("PAYACTION");
				intent.putExtra("rs", false);
				activity.sendBroadcast(intent);

				AuthHelper.showPayPrompt(BaseActivity.mContext, "定向单");
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject response) {
		CommonUtils.showToastRes(activity, R.string.buygood_fail);
		activity.dissmisProgressHUD();
	}
}
