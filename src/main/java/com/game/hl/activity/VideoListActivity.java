/*
 * Grid of one user's videos with a buy popup. onCreate takes the user id from the intent and fills
 * the adapter from the local Video table. It then requests page 1, with up to 100 videos, from the
 * server and builds the views. Purchases go through buyVideo, which has its own callback. Both the
 * back button and the back key leave through closeWithResult, which reports RESULT_OK only when
 * needResult is set.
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
import com.game.hl.entity.Video;
import com.game.hl.entity.reponseBean.BuyVedioResp;
import com.game.hl.entity.reponseBean.GetVedioPlistResp;
import com.game.hl.entity.requestBean.BuyVedioReq;
import com.game.hl.entity.requestBean.GetVideoPlistReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.popup.BuyInfoPopup;
import com.game.hl.utils.CommonUtils;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout upView;
    String uid;
    VideoListAdapter adapter;
    BuyInfoPopup popup;
    /**
     * Tracks whether the buy popup is open, so the back key dismisses the popup instead of leaving
     * the screen.
     */
    boolean popupShown = false;

    String filterType = "1";
    int selectedIndex = -1;

    private String pageNo = "1";
    private String pageSize = "100";
    /**
     * When true, closeWithResult sets RESULT_OK before finishing; otherwise the caller gets the
     * default result.
     */
    boolean needResult = false;

    private void loadVideoList(String pn, String ps) {
        showProgressHUD("");
        GetVideoPlistReq getVideos = new GetVideoPlistReq(uid, pn, ps);
        RequestHelper.getInstance().send(this, getVideos,
                GetVedioPlistResp.class, new VideoListCallback(this));
    }

    private void initViews() {
        GridView photoListView = (GridView) findViewById(R.id.photo_list);
        // The adapter must already exist here, so onCreate creates it before calling initViews.
        photoListView.setAdapter(adapter);
        upView = (RelativeLayout) findViewById(R.id.upView);
        popup = new BuyInfoPopup(mContext, upView);
        popup.registerDismissListener();
        popup.setListener(new BuyConfirmCallback(this));
    }


    /**
     * Sends a purchase request for video vid at the given price, and the price is also passed to
     * the callback.
     */
    final void buyVideo(String price, String vid) {
        CommonUtils.trackEvent(mContext, "发起购买视频");

        showProgressHUD("");
        BuyVedioReq buyReq = new BuyVedioReq(price, vid);
        RequestHelper.getInstance().send(this, buyReq, BuyVedioResp.class,
                new VideoListBuyVideoCallback(this, price));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        MessageNotifier.getInstance().setContext((Context) this);

        uid = getIntent().getStringExtra("uid");
        adapter = new VideoListAdapter(this);
        adapter.setVideos(queryVideos(uid));

        loadVideoList(pageNo, pageSize);
        initViews();
    }

    /**
     * Copies every local Video row whose sid equals uid into a new list. Any exception, from the
     * query or the loop, is caught and printed, so the caller gets the rows copied so far,
     * possibly none, and never null.
     */
    public ArrayList<Video> queryVideos(String uid) {
        ArrayList<Video> buyedVideos = new ArrayList<Video>();
        List<Video> videos = null;
        try {
            videos = new Select().all().from(Video.class)
                    .where("sid = ?", uid).execute();
            for (Iterator<Video> iterator = videos.iterator(); iterator
                    .hasNext(); ) {
                Video video = iterator.next();
                buyedVideos.add(video);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buyedVideos;
    }

    public void closeWithResult() {
        if (needResult) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                closeWithResult();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupShown) {
                popupShown = false;
                popup.dismiss();
            } else {
                closeWithResult();
            }
            // Returning true consumes every back-key press, whether it closed the popup or the
            // screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
