/*
 * Settings screen for the user side, with rows for personal info, feedback, activity details,
 * about and a version check. It also shows the current version name. onCreate sets the layout, and
 * initViews finds the views and links the swipe-to-finish layout to SetBoyCloseListener.
 * bindListeners then sends every click to onClick, which switches on the view id to open another
 * activity or start the update check.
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

/**
 * 用户端设置
 */
public class SetBoyActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	private TextView versionText;

	private RelativeLayout infoLayout;// 个人信息
	private RelativeLayout feedbackLayout;// 意见反馈
	private RelativeLayout activeLayout;// 活动详细
	private RelativeLayout aboutLayout;// 关于
	private RelativeLayout updateLayout;// 版本检测

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		versionText = (TextView) findViewById(R.id.verison_current);

		infoLayout = (RelativeLayout) findViewById(R.id.info_set);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback);
		activeLayout = (RelativeLayout) findViewById(R.id.active);
		aboutLayout = (RelativeLayout) findViewById(R.id.about);
		updateLayout = (RelativeLayout) findViewById(R.id.version_update);
		// The version name comes from RequestHelper and is shown with a "V" prefix.
		versionText.setText("当前版本:V" + RequestHelper.getInstance().getVersionName(this));

		SildingFinishLayout layout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
		layout.setOnSildingFinishListener(new SetBoyCloseListener(this));
		// The layout is its own touch view, so a swipe anywhere on the screen can trigger
		// SetBoyCloseListener.
		layout.setTouchView(layout);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		activeLayout.setOnClickListener(this);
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
			// Feedback and activity-detail clicks log an analytics event before the new screen
			// opens.
			CommonUtils.trackEvent(SetBoyActivity.this, "点击意见反馈按钮 用户");
			Intent feedIntent = new Intent();
			feedIntent.setClass(this, FeedbackActivity.class);
			startActivity(feedIntent);
			break;
		case R.id.active:
			CommonUtils.trackEvent(SetBoyActivity.this, "点击活动详细按钮");
			Intent activeIntent = new Intent();
			activeIntent.setClass(this, ActiveRuleActivity.class);
			startActivity(activeIntent);
			break;
		case R.id.version_update:
			// The options are set before the update check starts. The update prompt pops up
			// automatically, the check is not limited to Wi-Fi, and results go to
			// SetBoyUpdateListener.
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.setUpdateAutoPopup(true);
			// These UmengUpdateAgent setters are static, so passing null replaces any download or
			// dialog listener set earlier, for example by another settings screen.
			UmengUpdateAgent.setDownloadListener(null);
			UmengUpdateAgent.setDialogListener(null);
			UmengUpdateAgent.setUpdateListener(new SetBoyUpdateListener(this));
			UmengUpdateAgent.update(this);
			break;
		case R.id.about:
			// The about row opens AboutActivity.
			Intent donateIntent = new Intent();
			donateIntent.setClass(this, AboutActivity.class);
			startActivity(donateIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boy_set);
		MessageNotifier.getInstance().setContext((Context) this);
		// initViews must run before bindListeners, which uses the fields it assigns.
		initViews();
		bindListeners();
	}
}
