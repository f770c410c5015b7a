/*
 * Syncs the servant's local photo table with the server list. On "200" every local Photo row for
 * the current user is deleted, and each returned item is saved as a new row or merged into an
 * existing one. The grid is then reloaded from the database through loadLocalPhotos, showing
 * either the grid or the empty-state views. "401" forces logout, other codes toast the server
 * message, a transport failure shows a network error, and the progress HUD is closed on every
 * path.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.Photo;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ServantPhotoListResp;
import com.game.hl.utils.CommonUtils;
import com.orm.query.Select;

import java.util.List;

import org.json.JSONObject;

class PhotoListCallback implements ResponseCallback {

	final ServantAddPhotoActivity activity;

	PhotoListCallback(ServantAddPhotoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onBeanResponse(BaseResponseBean bean) {	
		activity.dissmisProgressHUD();
		if(bean != null){
			ServantPhotoListResp response = (ServantPhotoListResp) bean;
			if(response.code.equals("200")){
				// The local wipe is wrapped so that a database error is only logged and the sync
				// goes on.
				try{
					List<Photo> photos = new Select().all().from(Photo.class).where("sid = ?", UserSession.getInstance().getUserId()).execute();
					if(photos.size() > 0){
						for(Photo photo : photos){
							photo.delete();	
						}
					}
				} catch(Exception e){
					e.printStackTrace();
				}

				// An empty or missing list shows a notice and saves nothing. The grid below is
				// still reloaded, so the empty-state views reflect the deleted local photos.
				if(response.data == null || response.data.size() <= 0){
					CommonUtils.showToast(activity, "您暂时还没有上传照片");
				}

				// The null check in the loop condition lets a missing list skip the loop after the
				// notice above.
				for(int i = 0; response.data != null && i < response.data.size(); i++){
					// After the wipe this lookup usually finds nothing and a new Photo is built.
					// If the response lists the same id twice, the second pass finds the row saved
					// by the first and updates it instead of adding another.
					Photo photo = new Select().from(Photo.class).where("sid = ?", UserSession.getInstance().getUserId()).and("photo_id = ?", response.data.get(i).id).executeSingle();
					if(photo == null){
						photo = new Photo();
						photo.setSid(UserSession.getInstance().getUserId());
						photo.setPhoto_id(response.data.get(i).id);
						photo.setImgurl(response.data.get(i).imgurl);
						photo.setThumburl(response.data.get(i).thumburl);
						photo.setType(response.data.get(i).type);
					} else {
						// Each field is written only when the server value differs from the stored
						// one.
						if(!response.data.get(i).id.equals(photo.getPhoto_id()))
							photo.setPhoto_id(response.data.get(i).id);
						if(!response.data.get(i).imgurl.equals(photo.getImgurl()))
							photo.setImgurl(response.data.get(i).imgurl);
						if(!response.data.get(i).thumburl.equals(photo.getThumburl()))
							photo.setThumburl(response.data.get(i).thumburl);
						if(!response.data.get(i).type.equals(photo.getType()))
							photo.setType(response.data.get(i).type);
					}
					photo.save();
				}

				// The grid is rebuilt from the database, not from response.data, so it shows
				// exactly the rows saved above.
				activity.photoAdapter.photos = activity.loadLocalPhotos(UserSession.getInstance().getUserId());
				if(activity.photoAdapter.photos == null || activity.photoAdapter.photos.size() < 1){
					activity.photoGrid.setVisibility(View.GONE);
					activity.noPhotoImage.setVisibility(View.VISIBLE);
					activity.noPhotoText.setVisibility(View.VISIBLE);
				} else {
					activity.noPhotoImage.setVisibility(View.GONE);	
					activity.noPhotoText.setVisibility(View.GONE);
					activity.photoGrid.setVisibility(View.VISIBLE);	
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
		CommonUtils.showToast(activity, "获取照片信息失败，请检查您的网络！");
		activity.dissmisProgressHUD();
	}
}
