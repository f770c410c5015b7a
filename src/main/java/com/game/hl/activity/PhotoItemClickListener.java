/*
 * Decides what tapping a photo in PhotoListActivity's grid does. Photos of type "1", and photos
 * with isSee "1", open ShowBeautyActivity with the whole list and the tapped photo. Otherwise the
 * member state decides. "1" opens just that image's full URL. Any other non-empty value stores the
 * photo id and index on the activity and shows the pay popup, and PhotoListDialogListener turns
 * confirmation into buyPhoto. A null or empty member state shows a toast and logs the user in
 * again.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.core.UserSession;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.Prefs;

class PhotoItemClickListener implements View.OnClickListener {
    final PhotoListAdapter adapter;
    final int position;

    PhotoItemClickListener(PhotoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        Intent localIntent;
        if ((adapter.photos.get(this.position)).getType().equals("1")) {
            localIntent = new Intent();
            // Putting the list and the photo in the intent requires Photo to be Serializable or
            // Parcelable.
            localIntent.putExtra("photo_list", adapter.photos);
            localIntent.putExtra("photo", adapter.photos.get(this.position));
            localIntent.setClass(this.adapter.activity, ShowBeautyActivity.class);
            this.adapter.activity.startActivity(localIntent);
        } else if ((adapter.photos.get(this.position)).getIsSee().equals("1")) {
            localIntent = new Intent();
            localIntent.putExtra("photo_list", adapter.photos);
            localIntent.putExtra("photo", adapter.photos.get(this.position));
            localIntent.setClass(this.adapter.activity, ShowBeautyActivity.class);
            this.adapter.activity.startActivity(localIntent);
        } else if (!"".equals(UserSession.getInstance().getMemberState())) {
            if (UserSession.getInstance().getMemberState() != null)
            {
                if (UserSession.getInstance().getMemberState().equals("1"))
                {
                    // Only the image URL is passed here, not the list, so the viewer gets a single
                    // picture.
                    localIntent = new Intent();
                    localIntent.putExtra("url", adapter.photos.get(this.position).getImgurl());
                    localIntent.setClass(this.adapter.activity, ShowBeautyActivity.class);
                    this.adapter.activity.startActivity(localIntent);
                }
                else
                {
                    // sortType holds the photo id that PhotoListDialogListener later passes to
                    // buyPhoto, and selectedIndex is the entry BuyPhotoResponseHandler updates on
                    // success.
                    this.adapter.activity.sortType = adapter.photos.get(this.position).getPhoto_id();
                    this.adapter.activity.selectedIndex = this.position;
                    this.adapter.activity.pendingBuy = true;
                    // The popup shows the current wealth, the value stored under buy_photo and
                    // mode "1" before the user confirms.
                    this.adapter.activity.popupWindow.showPayInfo(UserSession.getInstance().getWealth(), Prefs.getString("buy_photo"), "1");
                }
            }
            else
            {
                Toast.makeText(this.adapter.activity, R.string.no_get_vipinfo, 0).show();
                // User type "2" with a state other than "1" uses the inactive re-login; every
                // other combination uses the normal one.
                if (UserSession.getInstance().getUserType().equals("2"))
                {
                    if (UserSession.getInstance().getState().equals("1"))
                        AuthHelper.relogin(UserSession.getInstance().getUserId(), BaseActivity.mContext);
                    else
                        AuthHelper.reloginInactive(UserSession.getInstance().getUserId(), BaseActivity.mContext);
                }
                else
                    AuthHelper.relogin(UserSession.getInstance().getUserId(), BaseActivity.mContext);
            }
        }
        else
        {
            // Same toast and re-login as the null case above, reached here when the member state
            // is the empty string.
            Toast.makeText(this.adapter.activity, R.string.no_get_vipinfo, 0).show();
            if (UserSession.getInstance().getUserType().equals("2"))
            {
                if (UserSession.getInstance().getState().equals("1"))
                    AuthHelper.relogin(UserSession.getInstance().getUserId(), BaseActivity.mContext);
                else
                    AuthHelper.reloginInactive(UserSession.getInstance().getUserId(), BaseActivity.mContext);
            }
            else
            {
                AuthHelper.relogin(UserSession.getInstance().getUserId(), BaseActivity.mContext);
            }
        }
    }
}
