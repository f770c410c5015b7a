/*
 * Opens a servant video in PlayVideoActivity by url when it is free (type "1") or visible (isSee
 * "1"), or when the member state is "1". Any other non-empty state opens the pay panel, and an
 * empty or null state shows a toast.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.core.UserSession;
import com.game.hl.entity.Video;
import com.game.hl.utils.Prefs;

class VideoClickListener implements View.OnClickListener {

	final LookServantInfoActivity activity;
	final Video video;

	VideoClickListener(LookServantInfoActivity activity, Video video) {
		this.activity = activity;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		if (video.getType().equals("1")) {// 免费
			Intent intent = new Intent();
			intent.putExtra("url", video.getVideo());
			intent.setClass(activity, PlayVideoActivity.class);
			activity.startActivity(intent);
		} else if (video.getIsSee().equals("1")) {// 收费以及自己购买
			Intent intent = new Intent();
			intent.putExtra("url", video.getVideo());
			intent.setClass(activity, PlayVideoActivity.class);
			activity.startActivity(intent);
		} else {// 收费
			if (!"".equals(UserSession.getInstance().getMemberState())
					&& UserSession.getInstance().getMemberState() != null) {// 判断用户会员等级信息是否为空
				if (!UserSession.getInstance().getMemberState().equals("1")) {
					// Records the video id and sets the open flag. Media type "2" makes
					// ServantInfoPayCallback buy a video with defaultVideoState at the buy_video
					// price read from Prefs.
					activity.videoPanelOpen = true;
					activity.defaultVideoState = video.id;
					activity.videoPanel.showPayInfo(UserSession.getInstance()
							.getWealth(), Prefs.getValue("buy_video"), "2");
				} else {// 如果是VIP，免费查看
					Intent intent = new Intent();
					intent.putExtra("url", video.getVideo());
					intent.setClass(activity, PlayVideoActivity.class);
					activity.startActivity(intent);
				}
			} else {
				// A duration of 0 equals Toast.LENGTH_SHORT.
				Toast.makeText(activity, R.string.no_get_vipinfo, 0).show();
			}
		}
	}

}
