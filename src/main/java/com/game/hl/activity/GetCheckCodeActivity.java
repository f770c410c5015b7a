/*
 * Handles the first step of password recovery. The user types a phone number, asks for a code,
 * then passes the phone number and code to ResetPasswordActivity. Tapping the get-code text sends
 * a SendCodeReq only when canSendCode is set and the number passes CommonUtils.isPhoneNumber. The
 * result is handled by ForgotPasswordSendCodeCallback. The countdown timer is cancelled when the
 * activity is destroyed.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.SendCodeResp;
import com.game.hl.entity.requestBean.SendCodeReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码第一步填写电话号码获取验证码界面
 * 
 */
public class GetCheckCodeActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText phoneEdit;
	private EditText checkCodeEdit;
	TextView getCodeText;
	private Button submitButton;
	private Button backButton;
	/**
	 * canSendCode must be true for a tap on the get-code text to send a code request.
	 */
	int countdownSeconds = 60;
	Timer countdownTimer = new Timer();
	boolean canSendCode = true;

	/**
	 * Built when the activity is created and given this activity, so it can reach the
	 * package-private countdown fields.
	 */
	TimerTask countdownTask = new CheckCodeCountdownTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_get_check_code);
		MessageNotifier.getInstance().setContext(this);
		CommonUtils.trackEvent(this,"忘记密码点击成功");
		initViews();
		setListeners();
	}

	private void setListeners() {
		getCodeText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		phoneEdit = (EditText) findViewById(R.id.check_phone_num_text);
		checkCodeEdit = (EditText) findViewById(R.id.check_reset_passwd_text);
		getCodeText = (TextView) findViewById(R.id.get_check_check_text);
		submitButton = (Button) findViewById(R.id.check_put_button);
	}

	/**
	 * An invalid number only shows a toast; no HUD is shown and no request is sent.
	 */
	public void sendCheckCode(String tel) {
		if (!(CommonUtils.isPhoneNumber(tel))) {
			CommonUtils.showToast(this, "请检查手机号是否正确");
		} else {
			showProgressHUD("");
			RequestHelper.getInstance().send(this, new SendCodeReq(tel),
					SendCodeResp.class, new ForgotPasswordSendCodeCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.get_check_check_text:
			if (canSendCode)
				sendCheckCode(phoneEdit.getText().toString());
			break;
		case R.id.check_put_button:
			// The phone number is checked again on submit because the field can be edited after
			// the code was requested.
			if (!(CommonUtils.isPhoneNumber(phoneEdit.getText().toString()))) {
				CommonUtils.showToast(this, "请检查手机号是否正确");
				return;
			}
			if ("".equals(checkCodeEdit.getText().toString())
					|| checkCodeEdit.getText().toString() == null) {
				CommonUtils.showToast(this, "请填写验证码");
				return;
			}
			// The two extras, "checkNum" and "phoneNum", carry the entered values to
			// ResetPasswordActivity; this screen stays on the back stack.
			Intent intent = new Intent();
			intent.setClass(this, ResetPasswordActivity.class);
			intent.putExtra("checkNum", checkCodeEdit.getText().toString());
			intent.putExtra("phoneNum", phoneEdit.getText().toString());
			startActivity(intent);

			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// A cancelled Timer cannot schedule new tasks. Setting the field to null makes a repeated
		// onDestroy skip this block.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroy();
	}

}
