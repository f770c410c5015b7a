/*
 * Reports the result of submitting profile data from MyVipActivity. The HUD is always dismissed;
 * code 200 shows a success toast, 401 forces a logout and other codes show the server message.
 */
package com.game.hl.activity;

import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ServantApplyResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class VipApplyCallback implements com.game.hl.core.ResponseCallback {

	final MyVipActivity activity;

	VipApplyCallback(MyVipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		activity.dissmisProgressHUD();
		if(responseBean!=null){
			ServantApplyResp resp = (ServantApplyResp)responseBean;
			if(resp.code.equals("200")){
				CommonUtils.showToast(activity, "提交资料成功");
			}else if(resp.code.equals("401")){
				CommonUtils.forceLogout(activity);
			}else{
				CommonUtils.showToast(activity, resp.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject response) {
		// Any call here is treated as a failure, and the toast is shown before the HUD is
		// dismissed.
		CommonUtils.showToast(activity, "提交资料失败");
		activity.dissmisProgressHUD();
	}
}
