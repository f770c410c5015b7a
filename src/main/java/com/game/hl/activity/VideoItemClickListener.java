/*
 * Decides what tapping a video thumbnail in VideoListAdapter does, checking the video at position
 * in a fixed order. Videos of type "1" and videos with isSee "1" play in PlayVideoActivity. If the
 * member state is empty or null, a toast and an auth or VIP dialog appear; if it is anything other
 * than "1", the pay popup opens; a member state of "1" plays any video.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.core.UserSession;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.Prefs;

class VideoItemClickListener implements View.OnClickListener {

	final VideoListAdapter adapter;
	final int position;

	VideoItemClickListener(VideoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.videos.get(position)
				.getType().equals("1")) {
			Intent intent = new Intent();
			intent.putExtra("url", adapter.videos.get(position)
					.getVideo());
			intent.setClass(adapter.activity,
					PlayVideoActivity.class);
			adapter.activity.startActivity(intent);

		} else if (adapter.videos.get(position)
				.getIsSee().equals("1")) {
			Intent intent = new Intent();
			intent.putExtra("url", adapter.videos.get(position)
					.getVideo());
			intent.setClass(adapter.activity,
					PlayVideoActivity.class);
			adapter.activity.startActivity(intent);
		} else if ("".equals(UserSession
				.getInstance().getMemberState())
				|| null == UserSession
						.getInstance()
						.getMemberState()) {
			Toast.makeText(adapter.activity,
					R.string.no_get_vipinfo,
					Toast.LENGTH_SHORT).show();
			// With the member state unknown, user type "2" gets the VIP dialog only when state is
			// "1" and the auth dialog otherwise; every other user type gets the VIP dialog.
			if (UserSession.getInstance()
					.getUserType().equals("2")) {
				if (UserSession.getInstance()
						.getState().equals("1")) {
					AuthHelper.showVipDialog(UserSession
							.getInstance().getUserId(),
							BaseActivity.mContext);
				} else {
					AuthHelper.showAuthDialog(UserSession
							.getInstance().getUserId(),
							BaseActivity.mContext);
				}
			} else {
				AuthHelper.showVipDialog(UserSession
						.getInstance().getUserId(),
						BaseActivity.mContext);
			}
		} else if (!UserSession.getInstance()
				.getMemberState().equals("1")) {
			// filterType and selectedIndex carry this choice to BuyConfirmCallback and
			// VideoListBuyVideoCallback.
			adapter.activity.filterType = adapter.videos
					.get(position).getVideo_id();
			adapter.activity.selectedIndex = position;
			adapter.activity.popupShown = true;
			// For example, a video of type "2" with isSee "0" and member state "0" reaches here:
			// the popup shows the user's wealth and the buy_video price from Prefs.
			adapter.activity.popup.showPayInfo(UserSession
					.getInstance().getWealth(),
					Prefs.getString("buy_video"), "2");
		} else {
			Intent intent = new Intent();
			intent.putExtra("url", adapter.videos.get(position)
					.getVideo());
			intent.setClass(adapter.activity,
					PlayVideoActivity.class);
			adapter.activity.startActivity(intent);
		}
	}
}
