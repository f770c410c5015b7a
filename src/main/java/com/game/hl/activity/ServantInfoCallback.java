/*
 * Handles the servant-profile reply. On code "200" it rewrites the stored Photo and Video rows for
 * servantId inside one database transaction and copies the profile into a new Servant on the
 * activity. It then re-reads the stored media through queryPhotos and queryVideos to choose
 * between the gallery layouts and the empty placeholders. A 401 code forces a logout, and any
 * other code shows the server message. The HUD is dismissed on every branch once a reply object
 * arrives, while a null reply leaves it showing.
 */
package com.game.hl.activity;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.Photo;
import com.game.hl.entity.Video;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.Servant;
import com.game.hl.entity.reponseBean.ServantInfoResp;
import com.game.hl.utils.CommonUtils;
import com.orm.ActiveAndroid;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ServantInfoCallback implements ResponseCallback {

	final LookServantInfoActivity activity;
	/**
	 * The servant id, used as the sid key in every Photo and Video query, delete and new row.
	 */
	final String servantId;

	ServantInfoCallback(LookServantInfoActivity activity, String sid) {
		this.activity = activity;
		this.servantId = sid;
	}

	@Override
	public void onBeanResponse(BaseResponseBean resp) {
		if (resp != null) {
			// This cast is unchecked. The reply must be a ServantInfoResp, or a ClassCastException
			// is thrown here.
			ServantInfoResp response = (ServantInfoResp) resp;
			if (response.code.equals("200")) {
				// 先清除旧的照片，在存入新获得的照片
				ActiveAndroid.beginTransaction();
				// Every delete and save below runs inside the transaction begun above. The finally
				// block ends it even when a step throws, and setTransactionSuccessful is reached
				// only when every step has completed.
				try {
					// Old photos are deleted when the response has a photo list. Old videos are
					// deleted when the response has a photo list or a video list.
					if (null != response.data.photos) {
						// If deleting fails, the exception is only printed, and the upsert below
						// updates the surviving rows in place.
						try {
							List<Photo> photos = new Select().all().from(Photo.class).where("sid = ?", servantId).execute();
							for (Photo photo : photos) {
								photo.delete();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Each reply photo is upserted. It is looked up by sid plus photo_id and
						// created with all fields when absent; otherwise only the fields that
						// differ are overwritten, and then it is saved. The equals calls are made
						// on the reply's values, so for an existing row a null id, imgurl,
						// thumburl, type or isSee in the reply throws.
						for (int i = 0; i < response.data.photos.size(); i++) {
							Photo photo = new Select().from(Photo.class)
									.where("sid = ?", servantId)
									.and("photo_id = ?",
											response.data.photos.get(i).id)
									.executeSingle();
							if (null == photo) {
								photo = new Photo();
								photo.setSid(servantId);
								photo.setPhoto_id(response.data.photos.get(i).id);
								photo.setImgurl(response.data.photos.get(i).imgurl);
								photo.setThumburl(response.data.photos.get(i).thumburl);
								photo.setType(response.data.photos.get(i).type);
								photo.setIsSee(response.data.photos.get(i).isSee);
							} else {
								if (!response.data.photos.get(i).id.equals(photo.getPhoto_id())) {
									photo.setPhoto_id(response.data.photos.get(i).id);
								}
								if (!response.data.photos.get(i).imgurl.equals(photo.getImgurl())) {
									photo.setImgurl(response.data.photos.get(i).imgurl);
								}
								if (!response.data.photos.get(i).thumburl.equals(photo.getThumburl())) {
									photo.setThumburl(response.data.photos.get(i).thumburl);
								}
								if (!response.data.photos.get(i).type.equals(photo.getType())) {
									photo.setType(response.data.photos.get(i).type);
								}
								if (!response.data.photos.get(i).isSee.equals(photo.getIsSee())) {
									photo.setIsSee(response.data.photos.get(i).isSee);
								}
							}
							photo.save();
						}
					}

					// Videos are cleared whenever either list is present, so a reply with photos
					// but no videos leaves this servant with no stored videos.
					if (null != response.data.photos || null != response.data.videos) {
						try {
							List<Video> videos = new Select().all().from(Video.class).where("sid = ?", servantId).execute();
							for (Video video : videos) {
								video.delete();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Runs the same upsert as for photos, keyed by sid plus video_id.
					if (null != response.data.videos) {
						for (int i = 0; i < response.data.videos.size(); i++) {
							Video video = new Select().from(Video.class)
									.where("sid = ?", servantId)
									.and("video_id = ?",
											response.data.videos.get(i).id)
									.executeSingle();
							if (null == video) {
								video = new Video();
								video.setSid(servantId);
								video.setVideo_id(response.data.videos.get(i).id);
								video.setImg(response.data.videos.get(i).img);
								video.setVideo(response.data.videos.get(i).video);
								video.setType(response.data.videos.get(i).type);
								video.setIsSee(response.data.videos.get(i).isSee);
							} else {
								if (!response.data.videos.get(i).id.equals(video.getVideo_id())) {
									video.setVideo_id(response.data.videos.get(i).id);
								}
								if (!response.data.videos.get(i).img.equals(video.getImg())) {
									video.setImg(response.data.videos.get(i).img);
								}
								if (!response.data.videos.get(i).video.equals(video.getVideo())) {
									video.setVideo(response.data.videos.get(i).video);
								}
								if (!response.data.videos.get(i).type.equals(video.getType())) {
									video.setType(response.data.videos.get(i).type);
								}
								// isSee is assigned without an equality check, so a null isSee in
								// the reply does not throw here.
								video.setIsSee(response.data.videos.get(i).isSee);
							}
							video.save();
						}
					}

					ActiveAndroid.setTransactionSuccessful();
				} finally {
					ActiveAndroid.endTransaction();
				}

				// A fresh Servant replaces any earlier one, so activity.servant already holds this
				// reply's profile when bindServantInfo is called.
				activity.servant = new Servant();
				activity.servant.user_nname = response.data.user_nname;
				activity.servant.user_head = response.data.user_head;
				activity.servant.uid = response.data.uid;
				activity.servant.birthday = response.data.birthday;
				activity.servant.hi_id = response.data.hi_id;
				activity.servant.location = response.data.location;
				activity.servant.show_photo = response.data.show_photo;
				activity.servant.show_voice = response.data.show_voice;
				activity.servant.voice_length = response.data.voice_length;
				activity.servant.level = response.data.level;
				activity.servant.online_state = response.data.online_state;
				activity.servant.sex = response.data.sex;
				activity.servant.isrobot = response.data.isrobot;
				activity.servant.login_time = response.data.login_time;
				activity.servant.auth_label = response.data.auth_label;
				activity.servant.sign = response.data.sign;
				activity.servant.label = response.data.label;
				activity.servant.photos_count = response.data.photos_count;
				activity.servant.videos_count = response.data.videos_count;
				activity.bindServantInfo(response);

				// 查询用户服务照
				ArrayList<Photo> servantPhotos = activity.queryPhotos(servantId);
				// The photo section is chosen from the rows just stored, not from the reply list,
				// and a null or empty result shows the placeholder. The title count comes from
				// photos_count, so 3 stored rows with a photos_count of 12 show 12.
				if (servantPhotos != null && servantPhotos.size() >= 1) {
					activity.findViewById(R.id.photo_layout).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.photo_none_layout).setVisibility(View.GONE);
					activity.showPhotos(servantPhotos);
					activity.photoTitle.setText(Html.fromHtml("相册（<font color='#E74B67' >"
							+ response.data.photos_count + "</font>）"));

				} else {
					activity.findViewById(R.id.photo_layout).setVisibility(View.GONE);
					activity.findViewById(R.id.photo_none_layout).setVisibility(View.VISIBLE);
					activity.photoTitle.setText(Html.fromHtml("相册（<font color='#E74B67' >0</font>）"));
				}

				// 查询用户视频
				ArrayList<Video> servantVideos = activity.queryVideos(servantId);
				// Makes the same choice for videos, with the title count taken from videos_count.
				if (servantVideos != null && servantVideos.size() >= 1) {
					activity.findViewById(R.id.video_layout).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.video_none_layout).setVisibility(View.GONE);
					activity.showVideos(servantVideos);
					activity.videoTitle.setText(Html.fromHtml("视频（<font color='#E74B67' >"
							+ response.data.videos_count + "</font>）"));
				} else {
					activity.findViewById(R.id.video_layout).setVisibility(View.GONE);
					activity.findViewById(R.id.video_none_layout).setVisibility(View.VISIBLE);
					activity.videoTitle.setText(Html.fromHtml("视频（<font color='#E74B67' >0</font>）"));
				}

				activity.dissmisProgressHUD();
			} else if (response.code.equals("401")) {
				activity.dissmisProgressHUD();
				CommonUtils.forceLogout(activity);
			} else {
				activity.dissmisProgressHUD();
				CommonUtils.showToast(activity, response.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject response) {
		// On the failure path, shows a fixed network-failure toast through the shared context and
		// closes the HUD.
		Toast.makeText(BaseActivity.mContext, "网络加载失败", Toast.LENGTH_SHORT)
				.show();
		activity.dissmisProgressHUD();
	}

}
