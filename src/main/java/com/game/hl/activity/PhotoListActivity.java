/*
 * Shows a grid of one user's photos and handles buying one of them. onCreate reads "uid", fills
 * the adapter from locally stored Photo rows, and requests page 1 of up to 100 photos, which
 * PhotoListResponseHandler receives. initViews attaches the adapter and creates the BuyInfoPopup
 * over upView. buyPhoto sends a BuyPhotoReq answered by BuyPhotoResponseHandler. pendingBuy and
 * hasResult control closing: back dismisses a pending purchase popup first, and finishing reports
 * a result code only when hasResult is set.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.Photo;
import com.game.hl.entity.reponseBean.BuyPhotoResp;
import com.game.hl.entity.reponseBean.GetPhotoPlistResp;
import com.game.hl.entity.requestBean.BuyPhotoReq;
import com.game.hl.entity.requestBean.GetPhotoPlistReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.popup.BuyInfoPopup;
import com.game.hl.utils.CommonUtils;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.Iterator;

public class PhotoListActivity extends BaseActivity implements View.OnClickListener {
    PhotoListAdapter adapter;
    /**
     * When true, finishWithResult sets result code -1; otherwise the caller receives the default
     * cancelled result.
     */
    boolean hasResult = false;
    BuyInfoPopup popupWindow;
    boolean pendingBuy = false;
    private String pageNumber = "1";
    private String pageSize = "100";
    int selectedIndex = -1;
    String sortType = "1";
    private RelativeLayout upLayout;
    String userId;
    
    private void loadPhotoList(String pageNo, String pageSize) {
        showProgressHUD("");
        RequestHelper.getInstance().send(this, new GetPhotoPlistReq(this.userId, pageNo, pageSize),
                GetPhotoPlistResp.class, new PhotoListResponseHandler(this));
    }
    
    private void initViews() {
        ((GridView) findViewById(R.id.photo_list)).setAdapter(this.adapter);
        this.upLayout = (RelativeLayout) findViewById(R.id.upView);
        this.popupWindow = new BuyInfoPopup(this.mContext, this.upLayout);
        this.popupWindow.registerDismissListener();
        this.popupWindow.setListener(new PhotoListDialogListener(this));
    }
    
    final void buyPhoto(String uid, String pid) {
        CommonUtils.trackEvent(this.mContext, "发起购买图片 ");
        showProgressHUD("");
        RequestHelper.getInstance().send(this, new BuyPhotoReq(uid, pid), BuyPhotoResp.class,
                new BuyPhotoResponseHandler(this, uid));
    }
    
    public ArrayList<Photo> queryPhotos(String uid) {
        ArrayList<Photo> items = new ArrayList<>();
        // Any query error is printed, and the rows gathered so far are returned, possibly none, so
        // the screen still opens.
        try {
            for (Iterator iterator = new Select().all().from(Photo.class).where("sid = ?", uid).execute().iterator(); iterator.hasNext();) {
                Photo photo = (Photo) iterator.next();
                items.add(photo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }
    
    public void finishWithResult() {
        if (this.hasResult) {
            setResult(-1);
        }
        finish();
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back_btn:
            finishWithResult();
            break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list);

        MessageNotifier.getInstance().setContext((Context) this);
        
        this.userId = getIntent().getStringExtra("uid");
        this.adapter = new PhotoListAdapter(this);
        // Cached rows are shown at once, while the server request started on the next line fills
        // in newer data later.
        this.adapter.setPhotos(queryPhotos(this.userId));
        loadPhotoList(this.pageNumber, this.pageSize);
        initViews();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press closes a pending purchase popup; a later one leaves the screen.
            if (this.pendingBuy) {
                this.pendingBuy = false;
                this.popupWindow.dismiss();
            } else {
                finishWithResult();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
