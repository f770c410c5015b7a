/*
 * Sets a new password for the phone number and check code passed in as the intent extras
 * "phoneNum" and "checkNum". The reset button sends them, with the password from the single edit
 * field, to ResetPasswordResetCallback through RequestHelper. Local phone and password checks run
 * first. login and requestContactList are public entry points that send a LoginReq or a
 * ContactListReq in the same RequestHelper pattern.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.ContactListResp;
import com.game.hl.entity.reponseBean.FindPwdResp;
import com.game.hl.entity.reponseBean.LoginResp;
import com.game.hl.entity.requestBean.ContactListReq;
import com.game.hl.entity.requestBean.FindRwdReq;
import com.game.hl.entity.requestBean.LoginReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.core.RequestHelper;
import com.game.hl.utils.CommonUtils;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener{
	
	
	private TextView titleText;
	private EditText newPasswordAgainEdit;
	private Button loginButton;
	private Button backButton;
	private String checkNum;
	private String phoneNum;
	
	
	private void bindListeners() {
		loginButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		titleText = (TextView) findViewById(R.id.reset_new_password_text);
		titleText.setText(phoneNum);
		newPasswordAgainEdit = (EditText) findViewById(R.id.reset_new_password_again_text);
		loginButton = (Button) findViewById(R.id.reset_login_button);
	}
	
	
	/**
	 * Posts ResetPasswordLoginFailedRunnable to the main thread, so callers on other threads can
	 * still update the views.
	 */
	final void updateUi() {
		runOnUiThread(new ResetPasswordLoginFailedRunnable(this));
	}
	
	
	
	/**
	 * Runs the same local checks as resetPassword; the callback receives the credentials that were
	 * sent.
	 */
	public void login(String userName, String password) {
		if(!CommonUtils.isPhoneNumber(userName)){
			CommonUtils.showToastRes(this, R.string.err_tel);
			return ;
		}
		if(!CommonUtils.isValidPassword(password)){
			CommonUtils.showToastRes(this, R.string.err_pwd);
			return ;
		}
		
		showProgressHUD("");
		RequestHelper.getInstance().send(
				this,
				new LoginReq(userName, password),
				LoginResp.class,
				new ResetPasswordLoginCallback(this, userName, password));
	}
	
	
	/**
	 * A password that fails isValidPassword shows err_pwd and nothing is sent; checkNum is not
	 * checked here.
	 */
	public void resetPassword( String phoneNum, String checkNum, String password) {
		if(!CommonUtils.isPhoneNumber(phoneNum)){
			CommonUtils.showToastRes(this, R.string.err_tel);
			return ;
		}
		if(!CommonUtils.isValidPassword(password)){
			CommonUtils.showToastRes(this, R.string.err_pwd);
			return ;
		}

		showProgressHUD("");
		RequestHelper.getInstance().send(
				this,
				new FindRwdReq(phoneNum, checkNum, password),
				FindPwdResp.class,
				new ResetPasswordResetCallback(this, phoneNum, password));
	}
	
	
	/**
	 * No progress HUD is shown for this request.
	 */
	public void requestContactList(String userName, String password) {
		RequestHelper.getInstance().send(
				this,
				new ContactListReq(userName, password),
				ContactListResp.class,
				new ResetPasswordContactListCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			break;
		case R.id.reset_login_button:
			// The phone and code come from the launching intent, not from fields on this screen.
			String userName = phoneNum;
			String checkCode = checkNum;
			String password = newPasswordAgainEdit.getText().toString();
			resetPassword(userName, checkCode, password);
			break;
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // requestWindowFeature must run before setContentView, or Android throws. The flags make
	    // the window full screen with no title bar.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_reset_password);
		MessageNotifier.getInstance().setContext((Context) this);
		// The extras are read before initViews, because initViews writes phoneNum into the title
		// text.
		checkNum = getIntent().getStringExtra("checkNum");
		phoneNum = getIntent().getStringExtra("phoneNum");
		initViews();
		bindListeners();
	}
	
}
