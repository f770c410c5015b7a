/*
 * Reuses the register layout to bind a phone number: initViews changes the title and button text
 * and hides the agreement row. The code button sends a SendCodeReq and the bind button sends a
 * BindTelReq, each only after local checks of the phone number and, for binding, the password.
 * countdown, timer and canSendCode are shared by countdownTask and refreshCountdown, which updates
 * the button on the UI thread and resets everything when the count reaches zero. onDestroy cancels
 * the timer if it still exists.
 */
package com.game.hl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.BindTelResp;
import com.game.hl.entity.reponseBean.SendCodeResp;
import com.game.hl.entity.requestBean.BindTelReq;
import com.game.hl.entity.requestBean.SendCodeReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

import java.util.Timer;
import java.util.TimerTask;

public class BindingActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	private TextView titleView;
	private Button registerButton;
	private TextView agreementView;
	private LinearLayout agreementLayout;
	private EditText phoneEdit;
	private EditText passwordEdit;
	private EditText checkCodeEdit;
	Button checkCodeButton;
	/**
	 * Seconds left before a new code may be requested; reset to 60 when it reaches zero.
	 */
	int countdown = 60;
	/**
	 * Set to null after cancel; a cancelled Timer and a TimerTask that was already scheduled
	 * cannot be scheduled again.
	 */
	Timer timer = new Timer();
	/**
	 * Checked by the code button click; refreshCountdown sets it back to true when the count ends.
	 */
	boolean canSendCode = true;
	/**
	 * Replaced in onCreate by the "from_me" extra, which is null if the intent lacks it.
	 */
	String fromMe = "false";

	private void bindListeners() {
		backButton.setOnClickListener(this);
		checkCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		agreementView.setOnClickListener(this);
	}

	private void initViews() {
		agreementLayout = (LinearLayout) findViewById(R.id.use_ligle_layout);
		phoneEdit = (EditText) findViewById(R.id.register_phone_num_text);
		checkCodeEdit = (EditText) findViewById(R.id.register_check_code_text);
		passwordEdit = (EditText) findViewById(R.id.register_passwd_text);
		agreementView = (TextView) findViewById(R.id.use_ligle_text);
		titleView = (TextView) findViewById(R.id.title_text);
		backButton = (Button) findViewById(R.id.back_btn);
		checkCodeButton = (Button) findViewById(R.id.register_check_btn);
		registerButton = (Button) findViewById(R.id.register_btn);
		titleView.setText("绑定手机号");
		registerButton.setText("绑定");
		agreementLayout.setVisibility(View.GONE);
	}

	/**
	 * Runs on the timer thread, so it only decrements and leaves view changes to refreshCountdown.
	 */
	TimerTask countdownTask = new TimerTask() {
		@Override
		public void run() {
			--countdown;
			refreshCountdown();
		}
	};

	final void refreshCountdown() {
		runOnUiThread(new Runnable() {
			public void run() {
				checkCodeButton.setText("重新发送" + "(" + countdown + ")");
				// At zero the button text is restored and the timer cancelled, so the task stops
				// ticking after 60 runs.
				if (countdown == 0) {
					checkCodeButton.setText("点击获取验证码");
					canSendCode = true;
					timer.cancel();
					timer = null;
					countdown = 60;
				}
			}
		});
	}

	public void sendCode(String phone) {
		// An invalid number only shows a toast; no HUD or request is started.
		if (!CommonUtils.isPhoneNumber(phone)) {
			CommonUtils.showToastRes(this, R.string.err_tel);
		} else {
			showProgressHUD("");
			RequestHelper.getInstance().send(this, new SendCodeReq(phone), SendCodeResp.class,
					new SendCodeCallback(this));
		}
	}

	/**
	 * The check code is not validated locally; the phone number is checked first, then the
	 * password, and BindTelCallback gets both phone and password.
	 */
	public void bindPhone(String phone, String checkCode, String password) {
		if (!CommonUtils.isPhoneNumber(phone)) {
			CommonUtils.showToastRes(this, R.string.err_tel);
		} else if (!CommonUtils.isValidPassword(password)) {
			CommonUtils.showToastRes(this, R.string.err_pwd);
		} else {
			showProgressHUD("");
			RequestHelper.getInstance().send(this, new BindTelReq(phone, checkCode, password),
					BindTelResp.class, new BindTelCallback(this, phone, password));
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.use_ligle_text:
			intent = new Intent();
			intent.setClass(this, UserAgreementActivity.class);
			startActivity(intent);
			break;
		case R.id.register_check_btn:
			if (canSendCode)
				sendCode(phoneEdit.getText().toString());
			break;
		case R.id.register_btn:
			CommonUtils.trackEvent(this, "点击绑定手机号按钮");
			bindPhone(phoneEdit.getText().toString(), checkCodeEdit.getText().toString(),
					passwordEdit.getText().toString());
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// The "binding" flag makes the page-entered event fire only on the first visit while the
		// preference is kept.
		if (!Prefs.getBoolean("binding")) {
			CommonUtils.trackEvent(this, "进入绑定页面成功");
			Prefs.putBoolean("binding", true);
		}
		fromMe = getIntent().getStringExtra("from_me");
		MessageNotifier.getInstance().setContext((Context) this);
		initViews();
		bindListeners();
	}

	@Override
	public void onDestroy() {
		// Cancelling here stops the task from posting button updates after the activity is gone.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}
}
