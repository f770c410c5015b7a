/*
 * Completes a photo upload from ServantAddPhotoActivity. On "200" it builds a Photo from the
 * returned id and image URLs, saves it locally, appends it to the grid adapter and reveals the
 * grid. Every branch, including a transport failure, calls resetPhotoType and dismisses the
 * progress HUD. "401" forces logout and other codes show the server message.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.Photo;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ServantAddPhotoResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class AddPhotoCallback implements ResponseCallback {

	final ServantAddPhotoActivity activity;
	
	AddPhotoCallback(ServantAddPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onBeanResponse(BaseResponseBean bean) {
		if(bean != null){	
			ServantAddPhotoResp response = (ServantAddPhotoResp) bean;
			if(response.code.equals("200")){	
				CommonUtils.showToast(activity, "上传照片成功！");
				
				Photo photo = new Photo();	
				photo.setPhoto_id(response.data.id);
				// The type is taken from the activity's pending photoType, so it is read here,
				// before resetPhotoType runs further down.
				photo.setType(activity.photoType);
				photo.setSid(UserSession.getInstance().getUserId());
				photo.setImgurl(response.data.img);
				photo.setThumburl(response.data.thumb);	
				photo.save();
				activity.photoAdapter.photos.add(photo);	
				// Right after an add the list holds at least one photo, so this check passes and
				// the empty-state views are hidden.
				if(activity.photoAdapter.photos.size() > 0){
					activity.photoGrid.setVisibility(View.VISIBLE);	
					activity.noPhotoImage.setVisibility(View.GONE);
					activity.noPhotoText.setVisibility(View.GONE);
				}
				activity.dissmisProgressHUD();	
				activity.resetPhotoType();	
				activity.photoAdapter.notifyDataSetChanged();

			} else if(response.code.equals("401")){
				activity.resetPhotoType();
				activity.dissmisProgressHUD();	
				CommonUtils.forceLogout(activity);
			} else {
				activity.resetPhotoType();
				activity.dissmisProgressHUD();
				CommonUtils.showToast(activity, response.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		activity.resetPhotoType();
		CommonUtils.showToast(activity, "上传照片失败！");
		activity.dissmisProgressHUD();
	}

}
