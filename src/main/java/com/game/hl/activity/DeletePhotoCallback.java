/*
 * Finishes a photo delete started from the long-press prompt, closing the progress HUD first. On
 * "200" the local Photo row is deleted, the adapter entry at the captured position is removed, and
 * the empty-state views appear once the grid is empty. "401" forces logout and other codes only
 * toast the server message, leaving the list intact.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.Photo;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ServantDeletePhotoResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class DeletePhotoCallback implements ResponseCallback {

	final ServantAddPhotoActivity activity;
	final Photo photo;
	final int position;

	DeletePhotoCallback(ServantAddPhotoActivity activity, Photo photo, int position){
		this.activity = activity;
		this.photo = photo;
		this.position = position;
	}

	@Override
	public void onBeanResponse(BaseResponseBean bean) {
		activity.dissmisProgressHUD();
		if(bean != null){
			ServantDeletePhotoResp response = (ServantDeletePhotoResp) bean;
			if(response.code.equals("200")){
				CommonUtils.showToast(activity, "删除照片成功！");
				photo.delete();
				// Removal is by the index captured at long-press time, so it relies on the list
				// not having shifted since then.
				activity.photoAdapter.photos.remove(position);
				if(activity.photoAdapter.photos.size() < 1){
					activity.photoGrid.setVisibility(View.GONE);
					activity.noPhotoImage.setVisibility(View.VISIBLE);
					activity.noPhotoText.setVisibility(View.VISIBLE);
				}
				activity.photoAdapter.notifyDataSetChanged();

			} else if(response.code.equals("401")){
				CommonUtils.forceLogout(activity);
			} else {
				CommonUtils.showToast(activity, response.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		CommonUtils.showToast(activity, "删除照片失败！");
		activity.dissmisProgressHUD();
	}

}
