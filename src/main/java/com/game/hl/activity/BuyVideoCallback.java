/*
 * Handles the server reply to a video purchase. The progress HUD is dismissed first; then code 200
 * updates wealth and the local Video row, 401 logs out, 400 prompts to pay, and other codes toast
 * the server message.
 */
package com.game.hl.activity;

import com.game.hl.core.UserSession;
import com.game.hl.entity.Video;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.BuyVedioResp;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;
import com.orm.query.Select;

import org.json.JSONObject;

class BuyVideoCallback implements com.game.hl.core.ResponseCallback {

	final LookServantInfoActivity activity;
	final String sid;

	final String videoId;

	BuyVideoCallback(LookServantInfoActivity activity, String userId, String videoId) {
		this.activity = activity;

		this.sid = userId;

		this.videoId = videoId;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		activity.dissmisProgressHUD();
		// A null bean dismisses the HUD but shows no toast, unlike the photo purchase handler.
		if(responseBean!=null){
			BuyVedioResp resp = (BuyVedioResp)responseBean;
			if(resp.code.equals("200")){
				CommonUtils.showToast(BaseActivity.mContext, "购买成功");
				UserSession.getInstance().setWealth(resp.data.wealth);

				// The row is found by owner id and video id. It is marked seen and given a fixed
				// paid cover image before the video list is rebuilt from a new query.
				Video video = new Select().from(Video.class).where("sid = ?",this.sid).and("video_id = ?", this.videoId).executeSingle();
				video.setIsSee("1");
				video.setImg("http://media.example/upload/video/default_pay.jpg");
				video.save();

				activity.showVideos(activity.queryVideos(activity.servantUid));
			}else if(resp.code.equals("401")){
				CommonUtils.forceLogout(BaseActivity.mContext);
			}else if(resp.code.equals("400")){
				AuthHelper.showPayPrompt(BaseActivity.mContext, "看视频");
			}else{
				CommonUtils.showToast(BaseActivity.mContext, resp.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject response) {
		activity.dissmisProgressHUD();
		CommonUtils.showToast(BaseActivity.mContext, "购买失败");
	}
}
