/*
 * Handles the server reply to a photo purchase started from PhotoListActivity, closing the
 * progress overlay first in both callbacks. On code "200" it stores the new wealth, marks the
 * selected photo as seen in both the adapter's in-memory list and its stored Photo row, and flags
 * the activity as having a result. Other codes lead to logout, the recharge dialog or a toast. It
 * reads activity.selectedIndex, so that index must still point at the bought photo when the reply
 * arrives.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.Photo;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.BuyPhotoResp;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;
import com.orm.query.Select;

import org.json.JSONObject;

class BuyPhotoResponseHandler implements ResponseCallback {
    /**
     * User id that scopes the stored Photo lookup through the sid column.
     */
    final String sid;
    final PhotoListActivity activity;

    BuyPhotoResponseHandler(PhotoListActivity activity, String uid) {
        this.activity = activity;
        this.sid = uid;
    }

    @Override
    public void onBeanResponse(BaseResponseBean resp) {
        this.activity.dissmisProgressHUD();
        if (resp != null)
        {
            // The cast assumes the request that registered this callback answers with a
            // BuyPhotoResp.
            BuyPhotoResp buyPhotoResp = (BuyPhotoResp)resp;
            if (buyPhotoResp.code.equals("200"))
            {
                CommonUtils.showToast(BaseActivity.mContext, "购买成功");
                UserSession.getInstance().setWealth(buyPhotoResp.data.wealth);
                // The row is matched on both sid and photo id, so the same photo cached under
                // another user is left alone.
                Photo photo = (Photo)new Select().from(Photo.class).where("sid = ?", sid).and("photo_id = ?", activity.adapter.photos.get(activity.selectedIndex).getPhoto_id()).executeSingle();
                // The in-memory item and the stored row get the same isSee and thumbnail values,
                // so the grid and the table agree.
                activity.adapter.photos.get(activity.selectedIndex).setIsSee("1");
                activity.adapter.photos.get(activity.selectedIndex).setThumburl("http://photos.example/upload/photo/default_pay.jpg");
                photo.setIsSee("1");
                photo.setThumburl("http://photos.example/upload/photo/default_pay.jpg");
                photo.save();
                this.activity.hasResult = true;
                this.activity.adapter.notifyDataSetChanged();
            }
            else if (buyPhotoResp.code.equals("401"))
            {
                CommonUtils.forceLogout(BaseActivity.mContext);
            }
            else if (buyPhotoResp.code.equals("400"))
            {
                // Code 400 opens the recharge dialog instead of showing the server message.
                AuthHelper.showRechargeDialog(BaseActivity.mContext, "相册列表");
            }
            else
            {
                CommonUtils.showToast(BaseActivity.mContext, buyPhotoResp.msg);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject json)
    {
        // A raw JSON reply counts as a failed purchase; nothing in the list or the database
        // changes.
        this.activity.dissmisProgressHUD();
        CommonUtils.showToast(BaseActivity.mContext, "购买失败");
    }
}
