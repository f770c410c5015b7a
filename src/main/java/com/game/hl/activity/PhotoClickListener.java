/*
 * Opens a servant photo. Free photos (type "1") and visible ones (isSee "1") open
 * ShowBeautyActivity with the photo and the full list. Otherwise, a member state of "1" opens the
 * viewer with only the image url. Any other non-empty state opens the pay panel, and an empty or
 * null state shows a toast.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.core.UserSession;
import com.game.hl.entity.Photo;
import com.game.hl.utils.Prefs;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {

	final LookServantInfoActivity activity;
	final Photo photo;
	final ArrayList photoList;
	
	PhotoClickListener(LookServantInfoActivity activity, Photo photo, ArrayList list) {
		this.activity = activity;
		this.photo = photo;
		photoList = list;
	}

	@Override
	public void onClick(View v) {
		if (photo.getType().equals("1")) {// 免费
			Intent intent = new Intent();
			intent.putExtra("photo_list", photoList);
			intent.putExtra("photo", photo);
			intent.setClass(activity, ShowBeautyActivity.class);
			activity.startActivity(intent);
		} else if (photo.getIsSee().equals("1")) {// 收费以及自己购买
			Intent intent = new Intent();
			intent.putExtra("photo_list", photoList);
			intent.putExtra("photo", photo);
			intent.setClass(activity, ShowBeautyActivity.class);
			activity.startActivity(intent);
		} else {// 收费
			// For null, !"".equals(null) is true and the null check then fails, so the toast
			// branch runs without a NullPointerException.
			if (!"".equals(UserSession.getInstance().getMemberState()) && UserSession.getInstance().getMemberState() != null) {// 判断用户会员等级信息是否为空
				if (!UserSession.getInstance().getMemberState().equals("1")) {
					// Stores the photo id and sets the panel flag. Media type "1" makes
					// ServantInfoPayCallback call buyPhoto with defaultPhotoState.
					activity.defaultPhotoState = photo.id;
					activity.videoPanelOpen = true;
					activity.videoPanel.showPayInfo(UserSession.getInstance().getWealth(), Prefs.getValue("buy_photo"), "1");
				} else {// 如果是VIP，免费查看
					Intent intent = new Intent();
					intent.putExtra("url", photo.getImgurl());
					intent.setClass(activity, ShowBeautyActivity.class);
					activity.startActivity(intent);
				}
			} else {
				Toast.makeText(activity, R.string.no_get_vipinfo, 0).show();
			}
		}
	}
	
}
