/*
 * Handles the server reply to buying a video from VideoListActivity. On "200" it stores the new
 * wealth, then marks the bought video seen with a fixed image URL, both in the adapter list and in
 * its stored Video row for sid. It then sets needResult and refreshes the grid; "400" opens the
 * recharge dialog and "401" forces logout.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.Video;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.BuyVedioResp;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;
import com.orm.query.Select;

import org.json.JSONObject;

class VideoListBuyVideoCallback implements ResponseCallback {

	final VideoListActivity activity;
	final String sid;

	VideoListBuyVideoCallback(VideoListActivity activity, String sid) {
		this.activity = activity;
		this.sid = sid;
	}

	@Override
	public void onBeanResponse(BaseResponseBean bean) {
		activity.dissmisProgressHUD();
		if (bean != null) {
			BuyVedioResp resp = (BuyVedioResp) bean;
			if (resp.code.equals("200")) {

				CommonUtils.showToast(BaseActivity.mContext,
						"购买成功");
				UserSession.getInstance().setWealth(
						resp.data.wealth);

				// The row is found by sid and the video id at selectedIndex, so selectedIndex must
				// still point to the video chosen in VideoItemClickListener.
				Video video = (Video) new Select().from(Video.class)
						.where("sid = ?", sid)
						.and("video_id = ?",
								activity.adapter.videos.get(
										activity.selectedIndex)
										.getVideo_id()).executeSingle();
				activity.adapter.videos.get(activity.selectedIndex).setIsSee("1");
				activity.adapter.videos.get(activity.selectedIndex).setImg(
						"http://media.example/upload/video/default_pay.jpg");
				video.setIsSee("1");
				video.setImg("http://media.example/upload/video/default_pay.jpg");
				video.save();
				activity.needResult = true;
				activity.adapter.notifyDataSetChanged();
			} else if (resp.code.equals("401")) {
				CommonUtils.forceLogout(BaseActivity.mContext);
			} else if (resp.code.equals("400")) {
				AuthHelper.showRechargeDialog(
						BaseActivity.mContext,
						"视频列表");
			} else {
				CommonUtils.showToast(BaseActivity.mContext, resp.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		// A raw JSON reply counts as a failure: the HUD closes and a failure toast is shown.
		activity.dissmisProgressHUD();
		CommonUtils.showToast(BaseActivity.mContext, "购买失败");
	}

}
