/*
 * Settings screen for the servant side, with rows for personal info, feedback, about and a version
 * check. onCreate sets the layout, and initViews finds the views, shows the version name and links
 * the swipe layout to SetGirlCloseListener. bindListeners sends every click to onClick, which
 * switches on the view id. Unlike the user-side screen it has no activity-details row, and its
 * feedback event label and update listener differ.
 */
package com.game.hl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.SildingFinishLayout;
import com.umeng.update.UmengUpdateAgent;

public class SetGirlActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout infoLayout;// 个人信息
	private RelativeLayout feedbackLayout;// 意见反馈
	private RelativeLayout aboutLayout;// 关于
	private RelativeLayout updateLayout;// 版本检测
	private Button backButton;
	private TextView versionText;


	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		infoLayout = (RelativeLayout) findViewById(R.id.info_set);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback);
		aboutLayout = (RelativeLayout) findViewById(R.id.about);
		updateLayout = (RelativeLayout) findViewById(R.id.version_update);
		versionText = (TextView) findViewById(R.id.verison_current);
		// The version name comes from RequestHelper and is shown with a "V" prefix.
		versionText.setText("当前版本:V" + RequestHelper.getInstance().getVersionName(this));

		SildingFinishLayout layout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
		layout.setOnSildingFinishListener(new SetGirlCloseListener(this));
		// Using the layout as its own touch view lets a swipe anywhere close the screen through
		// SetGirlCloseListener.
		layout.setTouchView(layout);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.info_set:// 个人信息
			Intent infoIntent = new Intent();
			infoIntent.setClass(this, InfoActivity.class);
			startActivity(infoIntent);
			break;
		case R.id.feedback:// 意见反馈
			// The event label ends with "服务者" (servant), so feedback clicks from this screen can
			// be told apart from the user side.
			CommonUtils.trackEvent(SetGirlActivity.this, "点击意见反馈按钮 服务者");
			Intent feedIntent = new Intent();
			feedIntent.setClass(this, FeedbackActivity.class);
			startActivity(feedIntent);
			break;
		case R.id.version_update:
			// These are static settings on UmengUpdateAgent. The check runs on any network, pops
			// up its prompt automatically, clears earlier download and dialog listeners and
			// reports to SetGirlUpdateListener.
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.setUpdateAutoPopup(true);
			UmengUpdateAgent.setDownloadListener(null);
			UmengUpdateAgent.setDialogListener(null);
			UmengUpdateAgent.setUpdateListener(new SetGirlUpdateListener(this));
			UmengUpdateAgent.update(this);
			break;
		case R.id.about:
			Intent donateIntent = new Intent();
			donateIntent.setClass(this, AboutActivity.class);
			startActivity(donateIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_girl_set);
		MessageNotifier.getInstance().setContext((Context) this);
		// initViews must run before bindListeners, which needs the views it finds.
		initViews();
		bindListeners();
	}
	
}
