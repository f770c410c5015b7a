/*
 * Handles the server reply to a photo purchase on the servant info screen. Every path dismisses
 * the progress HUD, and the response code then chooses between a toast, a forced logout, the pay
 * prompt or a local update.
 */
package com.game.hl.activity;

import com.game.hl.core.UserSession;
import com.game.hl.entity.Photo;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.BuyPhotoResp;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;
import com.orm.query.Select;

import org.json.JSONObject;

class BuyPhotoCallback implements com.game.hl.core.ResponseCallback {

	final LookServantInfoActivity activity;
	/**
	 * The owner id and the photo id together select the single stored Photo row that is marked as
	 * bought.
	 */
	final String sid;

	final String photoId;

	BuyPhotoCallback(LookServantInfoActivity activity, String userId, String photoId) {
		this.activity = activity;

		this.sid = userId;

		this.photoId = photoId;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		if(responseBean!=null){
			BuyPhotoResp resp = (BuyPhotoResp)responseBean;
			// On code 200 the returned wealth goes into the session. The local Photo row is marked
			// seen, given a fixed paid thumbnail and saved, and the photo list is redrawn from a
			// fresh query of servantUid's photos so the change shows.
			if(resp.code.equals("200")){
				activity.dissmisProgressHUD();
				CommonUtils.showToast(BaseActivity.mContext, "购买成功");
				UserSession.getInstance().setWealth(resp.data.wealth);

				Photo photo = new Select().from(Photo.class).where("sid = ?",this.sid).and("photo_id = ?", this.photoId).executeSingle();
				photo.setIsSee("1");
				photo.setThumburl("http://media.example/upload/photo/default_pay.jpg");
				photo.save();

				activity.showPhotos(activity.queryPhotos(activity.servantUid));
			}else if(resp.code.equals("401")){
				activity.dissmisProgressHUD();
				CommonUtils.forceLogout(BaseActivity.mContext);
			}else if(resp.code.equals("400")){
				activity.dissmisProgressHUD();
				AuthHelper.showPayPrompt(BaseActivity.mContext, "看相册");
			}else{
				activity.dissmisProgressHUD();
				CommonUtils.showToast(BaseActivity.mContext, resp.msg);
			}
		}else{
			activity.dissmisProgressHUD();
			CommonUtils.showToast(BaseActivity.mContext, "购买失败");
		}
	}

	@Override
	public void onJsonResponse(JSONObject response) {
		activity.dissmisProgressHUD();
		CommonUtils.showToast(BaseActivity.mContext, "购买失败");
	}
}
