/*
 * Onboarding pager with four guide images and a row of dot indicators. On the last page it shows
 * the login choices or the quick-start panel, using the same rules as the first screen. The start,
 * login, register and double-back-exit flows match that screen. In addition, this screen logs
 * tracking events, uses slide transitions, and sets the "first" preference when the user leaves
 * for login or register. The "yindaoye" preference makes the guide-start event fire only once per
 * install.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.AppConfig;
import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.UpdateUserInfoResp;
import com.game.hl.entity.requestBean.UpdateUserInfoReq;
import com.game.hl.messaging.AppActivityStack;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {

	private ViewPager guidePager;
	private ArrayList<View> pageViews;
	private PagerAdapter pagerAdapter;
	private LinearLayout indicatorLayout;
	/**
	 * Drawable ids of the pages in order; their count sets the number of pages and dots.
	 */
	private int[] guideImages;

	/**
	 * One dot per page, matched by index; guide_dot_1 marks the current page and guide_dot_2 marks
	 * the rest.
	 */
	private ImageView[] dots = null;

	private LinearLayout loginLayout;

	private Button startChatButton;
	private Button loginButton;
	private Button registerButton;

	private TextView loginText;
	private EditText usernameEdit;
	private RelativeLayout startLayout;

	private long lastBackTime;
	private LinearLayout useAgreementLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// The preference is read and then set, so the tracking event fires only on the first
		// launch that reaches this screen.
		if (!Prefs.getBoolean("yindaoye")) {
			CommonUtils.trackEvent(this,"启动引导页成功");
			Prefs.put("yindaoye", true);
		}
		MessageNotifier.getInstance().setContext(this);
		guideImages = new int[] { R.drawable.guide_image_1,
				R.drawable.guide_image_2, R.drawable.guide_image_3,
				R.drawable.guide_image_4 };
		initViews();
	}

	private void initViews() {
		guidePager = (ViewPager) findViewById(R.id.viewpage);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
		loginLayout = (LinearLayout) findViewById(R.id.fisrt_login_layout);
		startLayout = (RelativeLayout) findViewById(R.id.fisrt_start_layout);
		useAgreementLayout = (LinearLayout) findViewById(R.id.use_ligle_layout);
		startChatButton = (Button) findViewById(R.id.first_startchat_btn);
		loginText = (TextView) findViewById(R.id.first_login_text);
		usernameEdit = (EditText) findViewById(R.id.login_username);
		loginButton = (Button) findViewById(R.id.first_login_btn);
		registerButton = (Button) findViewById(R.id.first_register_btn);

		pageViews = new ArrayList<View>();
		dots = new ImageView[guideImages.length];
		// Each pass adds one full-page image view and one dot view, keeping pages and dots the
		// same length; only dot 0 starts active.
		for (int i = 0; i < guideImages.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(guideImages[i]);
			pageViews.add(imageView);

			dots[i] = new ImageView(this);
			dots[i].setBackgroundResource(R.drawable.guide_dot_2);
			if (i == 0)
				dots[i].setBackgroundResource(R.drawable.guide_dot_1);

			indicatorLayout.addView(dots[i]);
		}
		pagerAdapter = new GuidePagerAdapter(this, pageViews);
		guidePager.setAdapter(pagerAdapter);
		guidePager.setOnPageChangeListener(this);
		startChatButton.setOnClickListener(this);
		loginText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		useAgreementLayout.setOnClickListener(this);
		// A non-blank stored nickname fills the field; otherwise a random guest name from 0..99998
		// is generated, as on the first screen.
		if (!UserSession.getInstance().getNickname().trim().equals("")
				&& UserSession.getInstance().getNickname() != null) {
			usernameEdit.setText(UserSession.getInstance().getNickname());
		} else {
			int i = (int) (Math.random() * 99999);
			usernameEdit.setText("游客0" + i);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * With four images, only position 3 reveals a login or start panel; any other position hides
	 * both panels, so swiping back off the last page removes them.
	 */
	@Override
	public void onPageSelected(int position) {
		if (position == dots.length - 1) {
			if (("").equals(AppConfig.userId) || AppConfig.userId == null) {
				loginLayout.setVisibility(View.VISIBLE);
			} else {
				if (UserSession.getInstance().getNeedLogin().equals("1")) {
					startLayout.setVisibility(View.VISIBLE);
					// Moves the cursor to the end of the prefilled name so the user can edit it at
					// once.
					usernameEdit.setSelection(usernameEdit.getText()
							.toString().length());
				} else {
					loginLayout.setVisibility(View.VISIBLE);
				}
			}
		} else {
			loginLayout.setVisibility(View.GONE);
			startLayout.setVisibility(View.GONE);
		}
		// After the loop, the dot at position is active and every other dot is inactive; for
		// example, selecting page 2 lights dot 2 only.
		for (int i = 0; i < dots.length; i++) {
			dots[position].setBackgroundResource(R.drawable.guide_dot_1);
			if (position != i) {
				dots[i].setBackgroundResource(R.drawable.guide_dot_2);
			}
		}
	}

	/**
	 * Same request as on the first screen, but GuideUpdateUserCallback receives the reply.
	 */
	public void updateUsername(final String currentUsername) {
		showProgressHUD("");
		RequestHelper.getInstance().send(this,
				new UpdateUserInfoReq(currentUsername, null, null, null, null,
						null, null, null, null), UpdateUserInfoResp.class,
				new GuideUpdateUserCallback(this, currentUsername));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_startchat_btn:
			if ("".equals(usernameEdit.getText().toString())) {
				CommonUtils.showToastRes(this, R.string.null_username);
				return;
			}
			CommonUtils.trackEvent(this, "发起开始体验嗨聊");
			AuthHelper.prepare();
			// A changed name goes to the server first; an unchanged one calls login2 with
			// GuideTalkInitCallback.
			String currentUsername = usernameEdit.getText().toString();
			if (!currentUsername.equals(UserSession.getInstance().getNickname())) {
				updateUsername(currentUsername);
			} else {
				MessageNotifier.getInstance().login2(new GuideTalkInitCallback(this));
			}
			break;
		case R.id.use_ligle_layout:
			Intent intent = new Intent();
			intent.setClass(this, UserAgreementActivity.class);
			startActivity(intent);
			break;
		// The login text opens login but leaves the guide open, while the login and register
		// buttons below also finish it; all three set "first" to true.
		case R.id.first_login_text:
			CommonUtils.trackEvent(this,"登录嗨聊点击成功");
			Intent login = new Intent();
			login.setClass(this, LoginActivity.class);
			startActivity(login);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			Prefs.put("first", Boolean.valueOf(true));
			break;
		case R.id.first_login_btn:
			Intent intent2 = new Intent();
			intent2.setClass(this, LoginActivity.class);
			startActivity(intent2);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			Prefs.put("first", Boolean.valueOf(true));
			finish();
			break;
		case R.id.first_register_btn:
			Intent intent3 = new Intent();
			intent3.setClass(this, RegisterActivity.class);
			startActivity(intent3);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			Prefs.put("first", Boolean.valueOf(true));
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * The same two-second double-press rule as the first screen: one press shows the toast and a
	 * second press within 2000 ms closes all activities.
	 */
	private void handleBackPress() {
		if (System.currentTimeMillis() - this.lastBackTime > 2000L) {
			this.lastBackTime = System.currentTimeMillis();
			CommonUtils.showToast(getApplicationContext(), "再按一次退出程序");
		} else {
			AppActivityStack.getInstance().finishAllSafely();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = true;
		// Back key code; it is consumed so the guide is not simply closed.
		if (keyCode == 4) {
			handleBackPress();
		} else {
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}

	/**
	 * Runs only on this exact class, posting the login-failed task to the UI thread.
	 */
	final void returnToLogin() {
		if (this.getClass() == GuideActivity.class)
			runOnUiThread(new GuideShowLoginFailedTask(this));
	}
}
