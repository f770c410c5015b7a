/*
 * Stores a fresh video list from the server for user uid and then shows it. On "200" it deletes
 * the old Video rows for uid, saves one row per returned item in a single transaction, and passes
 * the response list to the adapter; "401" forces logout and other codes show the server message.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.Video;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GetVedioPlistResp;
import com.game.hl.utils.CommonUtils;
import com.orm.ActiveAndroid;
import com.orm.query.Select;

import java.util.List;

import org.json.JSONObject;

class VideoListCallback implements ResponseCallback {

	final VideoListActivity activity;

	VideoListCallback(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeanResponse(BaseResponseBean bean) {
		activity.dissmisProgressHUD();
		if (bean != null) {
			GetVedioPlistResp resp = (GetVedioPlistResp) bean;
			if (resp.code.equals("200")) {
				ActiveAndroid.beginTransaction();
				try {
					if (null != resp.data) {
						try {
							// A failure while deleting old rows is only logged, so saving still
							// runs.
							List<Video> preVideos = new Select().all().from(
									Video.class).where("sid = ?", activity.uid)
									.execute();
							for (Video v : preVideos) {
								v.delete();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						for (int i = 0; i < resp.data.size(); i++) {
							// The rows for uid were just deleted, so this lookup normally finds a
							// row only when the same id appeared earlier in this response or the
							// delete failed; that row is then updated field by field.
							Video video = (Video) new Select()
									.from(Video.class)
									.where("sid = ?", activity.uid)
									.and("video_id = ?",
											resp.data.get(i).id).executeSingle();
							if (null == video) {
								video = new Video();
								video.setSid(activity.uid);
								video.setVideo_id(resp.data.get(i).id);
								video.setImg(resp.data.get(i).img);
								video.setVideo(resp.data.get(i).video);
								video.setType(resp.data.get(i).type);
								video.setIsSee(resp.data.get(i).isSee);
							} else {
								if (!resp.data.get(i).id
										.equals(video
												.getVideo_id())) {
									video.setVideo_id(resp.data.get(i).id);
								}
								if (!resp.data.get(i).img
										.equals(video.getImg())) {
									video.setImg(resp.data.get(i).img);
								}
								if (!resp.data.get(i).video
										.equals(video.getVideo())) {
									video.setVideo(resp.data.get(i).video);
								}
								if (!resp.data.get(i).type
										.equals(video.getType())) {
									video.setType(resp.data.get(i).type);
								}
								video.setIsSee(resp.data.get(i).isSee);
							}
							video.save();
						}
					}

					// This line is reached only if nothing above threw; otherwise endTransaction
					// in finally ends the transaction without marking it successful.
					ActiveAndroid.setTransactionSuccessful();

				} finally {
					ActiveAndroid.endTransaction();
				}

				// The adapter gets resp.data itself, not the saved rows; a null data list leaves
				// the grid empty.
				activity.adapter.setVideos(resp.data);
			} else if (resp.code.equals("401")) {
				CommonUtils.forceLogout(BaseActivity.mContext);
			} else {
				CommonUtils.showToast(BaseActivity.mContext, resp.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		activity.dissmisProgressHUD();
	}

}
