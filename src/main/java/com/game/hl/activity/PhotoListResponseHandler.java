/*
 * Handles the photo-list reply for PhotoListActivity. On "200" it rewrites the stored Photo rows
 * for activity.userId inside one ActiveAndroid transaction. It deletes that user's old rows, then
 * inserts or updates one row per returned photo, and afterwards hands the returned list to the
 * adapter. "401" forces logout, other codes show the server message, and a raw JSON reply only
 * closes the progress overlay.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.Photo;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GetPhotoPlistResp;
import com.game.hl.utils.CommonUtils;
import com.orm.ActiveAndroid;
import com.orm.query.Select;

import java.util.List;

import org.json.JSONObject;

class PhotoListResponseHandler implements ResponseCallback {
    final PhotoListActivity activity;

    PhotoListResponseHandler(PhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeanResponse(BaseResponseBean resp) {
        this.activity.dissmisProgressHUD();
        if (resp != null) {
            GetPhotoPlistResp getGifListResp = (GetPhotoPlistResp) resp;
            if (getGifListResp.code.equals("200")) {

                // One transaction groups the deletes and the saves. endTransaction in finally
                // always closes it, and without setTransactionSuccessful the work is rolled back.
                ActiveAndroid.beginTransaction();
                try {
                    if (getGifListResp.data != null ) {
                        // clear the cached photos of this user before storing the new list
                        List<Photo> userSayItems;
                        // A failure while deleting is printed and ignored, so the saves go ahead
                        // on top of any rows that remain.
                        try {
                            userSayItems = new Select()
                                    .all().from(Photo.class).where("sid = ?", activity.userId)
                                    .execute();
                            for (Photo item : userSayItems) {
                                item.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        for (int i = 0; i < getGifListResp.data.size(); i++) {
                            // When the deletes succeeded, a row is found here only if the same id
                            // appeared earlier in this response, and the later entry then
                            // overwrites it.
                            Photo userSay = new Select().from(Photo.class).where("sid = ?", this.activity.userId).and("photo_id = ?", getGifListResp.data.get(i).id).executeSingle();

                            if (userSay == null) {
                                userSay = new Photo();
                                userSay.setSid(this.activity.userId);
                                userSay.setPhoto_id(getGifListResp.data.get(i).id);
                                userSay.setImgurl(getGifListResp.data.get(i).imgurl);
                                userSay.setThumburl(getGifListResp.data.get(i).thumburl);
                                userSay.setType(getGifListResp.data.get(i).type);
                                userSay.setIsSee(getGifListResp.data.get(i).isSee);
                            } else {
                                // Each field is overwritten only when the response value differs
                                // from the stored one.
                                if (!getGifListResp.data.get(i).id.equals(userSay.getPhoto_id())) {
                                    userSay.setPhoto_id(getGifListResp.data.get(i).id);
                                }
                                if (!getGifListResp.data.get(i).imgurl.equals(userSay.getImgurl())) {
                                    userSay.setImgurl(getGifListResp.data.get(i).imgurl);
                                }
                                if (!getGifListResp.data.get(i).thumburl.equals(userSay.getThumburl())) {
                                    userSay.setThumburl(getGifListResp.data.get(i).thumburl);
                                }
                                if (!getGifListResp.data.get(i).type.equals(userSay.getType())) {
                                    userSay.setType(getGifListResp.data.get(i).type);
                                }
                                if (!getGifListResp.data.get(i).isSee.equals(userSay.getIsSee())) {
                                    userSay.setIsSee(getGifListResp.data.get(i).isSee);
                                }
                            }

                            // New and existing rows are both saved, so every returned photo ends
                            // up stored under this sid.
                            userSay.save();
                        }
                    }
                    ActiveAndroid.setTransactionSuccessful();
                } finally {
                    ActiveAndroid.endTransaction();
                }

                // The adapter gets the response objects themselves, not the saved rows. A null
                // data list becomes an empty grid through setPhotos.
                this.activity.adapter.setPhotos(getGifListResp.data);
            } else if (getGifListResp.code.equals("401"))
                CommonUtils.forceLogout(BaseActivity.mContext);
            else
                CommonUtils.showToast(BaseActivity.mContext, getGifListResp.msg);

        }
    }

    @Override
    public void onJsonResponse(JSONObject json) {
        this.activity.dissmisProgressHUD();
    }

}
