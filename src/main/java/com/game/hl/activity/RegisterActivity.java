/*
 * Runs phone-number sign-up: the user asks for a check code for a phone number, then submits the
 * phone, code and password. CommonUtils checks the input locally before any request. Accepted
 * requests show a progress HUD and go through RequestHelper to callback classes that are given
 * this activity. canSendCode gates the check-code button, and onDestroy cancels the Timer so no
 * scheduled task outlives the screen. Back returns to FirstActivity, and the agreement text opens
 * UserAgreementActivity.
 */
package com.game.hl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.RegistResp;
import com.game.hl.entity.reponseBean.SendCodeResp;
import com.game.hl.entity.reponseBean.SubmitRoleResp;
import com.game.hl.entity.requestBean.RegiestReq;
import com.game.hl.entity.requestBean.SendCodeReq;
import com.game.hl.entity.requestBean.SubmitRoleReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.core.RequestHelper;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneEdit;
	Button checkCodeButton;
	private EditText checkCodeEdit;
	private EditText passwordEdit;
	private Button backButton;
	private Button registerButton;
	private TextView agreementText;
	/**
	 * Countdown length in seconds. This field, the Timer and canSendCode are package-private, so
	 * helper classes given this activity can read and change them.
	 */
	int countdownSeconds = 60;
	Timer countdownTimer = new Timer();
	boolean canSendCode = true;

	/**
	 * Created with the activity and bound to it; this class never schedules it itself.
	 */
	TimerTask countdownTask = new RegisterCountdownTask(this);

	private void bindListeners() {
		backButton.setOnClickListener(this);
		checkCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.register_phone_num_text);
		checkCodeEdit = (EditText) findViewById(R.id.register_check_code_text);
		passwordEdit = (EditText) findViewById(R.id.register_passwd_text);
		agreementText = (TextView) findViewById(R.id.use_ligle_text);
		backButton = (Button) findViewById(R.id.back_btn);
		checkCodeButton = (Button) findViewById(R.id.register_check_btn);
		registerButton = (Button) findViewById(R.id.register_btn);
	}


	/**
	 * Runs RegisterFailureDialogRunnable on the main thread, so it may be called from a timer or
	 * network thread.
	 */
	final void updateCountdownUi() {
		runOnUiThread(new RegisterFailureDialogRunnable(this));
	}


	/**
	 * Sends SubmitRoleReq with "1" and shows no progress HUD.
	 */
	public void requestRoleSubmit() {
		RequestHelper.getInstance().send(
				this,
				new SubmitRoleReq("1"),
				SubmitRoleResp.class,
				new RegisterSubmitRoleCallback(this));
	}

	public void sendCheckCode(String tel) {
		if(!CommonUtils.isPhoneNumber(tel)){
			CommonUtils.showToastRes(this, R.string.err_tel);
			return ;
		}

		showProgressHUD("");
		RequestHelper.getInstance().send(this, new SendCodeReq(tel),
				SendCodeResp.class, new RegisterSendCodeCallback(this));

	}

	/**
	 * Only the phone and password are checked; the code is sent as typed. A phone number that
	 * fails isPhoneNumber shows err_tel and returns before the HUD appears.
	 */
	public void register(String userName, String checkCode, String password) {
		if(!CommonUtils.isPhoneNumber(userName)){
			CommonUtils.showToastRes(this, R.string.err_tel);
			return ;
		}
		if(!CommonUtils.isValidPassword(password)){
			CommonUtils.showToastRes(this, R.string.err_pwd);
			return ;
		}

		showProgressHUD("");
		RequestHelper.getInstance().send(this,
				new RegiestReq(userName, checkCode, password),
				RegistResp.class,
				new RegisterSignupCallback(this, userName, password));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			Intent intent =	new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//首先查找此类对象所在的任务是否存在，如果存在的话，
    		//此类对象的实例不会被加载到该任务中，而是重用这个以存在的实例，并且任务栈中此类的对象或者
    		//同一个任务以上的所有对象全部清掉!
    		intent.setClass(this, FirstActivity.class);
    		startActivity(intent);
			finish();
			break;
			
		case R.id.use_ligle_text:
			Intent deintent =new Intent();
			deintent.setClass(this, UserAgreementActivity.class);
			startActivity(deintent);
			break;

		case R.id.register_check_btn:
			// While canSendCode is false, taps on the check-code button do nothing.
			if (canSendCode) {
				String tel = phoneEdit.getText().toString();
				sendCheckCode(tel);
			}
			break;
		case R.id.register_btn:
			String userName = phoneEdit.getText().toString();
			String checkCode = checkCodeEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			register(userName, checkCode, password);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// The tracking event fires only while the "zhuce" flag reads false. Setting the flag right
		// after means later visits skip the event.
		if(!Prefs.getBoolean("zhuce")){
			CommonUtils.trackEvent(this,"进入注册页面成功");
			Prefs.putBoolean("zhuce", true);
		}
		MessageNotifier.getInstance().setContext((Context) this);
		initViews();
		bindListeners();
	}

	@Override
	public void onDestroy() {
		// Stops the Timer so no countdown task runs after the activity is gone.
		countdownTimer.cancel();
		super.onDestroy();
	}
}
