/*
 * Shows a paged, pull-to-refresh list of impression evaluations for the id passed in the "sid"
 * extra. onCreate builds the views and listeners, then loads page 1. Each page request uses a page
 * size of 20 and hands the page number to AssessListCallback. loadUserInfos sends a separate
 * request for several users' base info, with a page flag passed on to UserInfoCallback. Each
 * request shows a progress HUD before it is sent.
 */
package com.game.hl.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.GetManyUserBaseInfoResp;
import com.game.hl.entity.reponseBean.GetSerAssessListResp;
import com.game.hl.entity.requestBean.GetManyUserBaseInfoReq;
import com.game.hl.entity.requestBean.GetSerAssessListReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.view.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 
 * 查看印象评价
 *
 */
public class LookServantEvaluateActivity extends BaseActivity {
	private RelativeLayout titleBar;
	private TextView describeText;
	PullToRefreshScrollView scrollView;
	NoScrollListView commentList;
	AssessListAdapter adapter;
	ImageView noneImage;
	TextView noneText;

	/**
	 * Holds 2, one past the page 1 that onCreate loads.
	 */
	int initialPage = 2;

	private String sid;
	/**
	 * Static, so its value is shared by every instance of this activity.
	 */
	static Boolean sIsLoaded = false;
	DisplayImageOptions displayOptions;
	
	/*
	 * 更新列表项对应的用户信息
	 */
	final void loadUserInfos(String userids, String pageFlag) {
		Log.i("devlog", "uids ==" + userids);
		showProgressHUD("");
		RequestHelper.getInstance().send(mContext,
				new GetManyUserBaseInfoReq(userids),
				GetManyUserBaseInfoResp.class, new UserInfoCallback(this,pageFlag));
	}

	public void initViews() {
		// The image options are built before the adapter is created, using the same rounded,
		// disk-cached settings as the other avatar screens.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.talk_pic_user)
				.displayer(new RoundedBitmapDisplayer(200)).cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
		adapter = new AssessListAdapter(this);

		scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
		commentList = (NoScrollListView) findViewById(R.id.comment_listview);
		// Mode BOTH enables pull-down and pull-up. The first two label calls set the pull text
		// separately for the header (true, false) and the footer (false, true). The calls without
		// arguments set the refreshing and release labels for both.
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		scrollView.getLoadingLayoutProxy(true, false).setPullLabel(
				getString(R.string.label_pull_down));
		scrollView.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.label_pull_up));
		scrollView.getLoadingLayoutProxy().setRefreshingLabel(
				getString(R.string.label_refreshing));
		scrollView.getLoadingLayoutProxy().setReleaseLabel(
				getString(R.string.label_release));
		describeText = (TextView) findViewById(R.id.commet_describe);
		describeText.setText("印象评价");
		noneImage = (ImageView) findViewById(R.id.none_image);
		noneText = (TextView) findViewById(R.id.none_text1);
		noneText.setText("对不起，您还没有相关的评价");
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		commentList.setAdapter(adapter);
	}

	public void loadPage(int toPage) {
		// The page number is turned into a string and the size is fixed at "20", so loadPage(3)
		// requests sid, "3", "20".
		loadAssessList(sid, toPage + "", "20");
	}

	public void loadAssessList(String sid, String page, String size) {
		showProgressHUD("");
		RequestHelper.getInstance().send(mContext,
				new GetSerAssessListReq(sid, page, size),
				GetSerAssessListResp.class, new AssessListCallback(this,page));
	}

	public void bindListeners() {
		scrollView.setOnRefreshListener(new LookServantEvaluatePullListener(this));
		findViewById(R.id.back_btn).setOnClickListener(new LookServantEvaluateBackListener(this));
		// Tapping the title bar uses a listener named for scrolling back to the top.
		titleBar.setOnClickListener(new LookServantEvaluateScrollToTopClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_impress_eval_list);

		MessageNotifier.getInstance().setContext(this);
		// sid must be read before loadPage, which passes it into the first request.
		sid = getIntent().getStringExtra("sid");
		initViews();
		bindListeners();
		loadPage(1);
	}

}
