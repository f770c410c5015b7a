/*
 * Login screen that checks the phone number and password locally before sending a login request,
 * with the result handled by LoginResultCallback. An intent extra "flag" set to "1" marks the
 * screen as a root: the back button is hidden and the hardware back key becomes a
 * press-twice-to-exit gesture. Otherwise back returns to FirstActivity. loadContactList and
 * handleAppExit are entry points for the callbacks and tasks that receive this activity.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.ContactListResp;
import com.game.hl.entity.reponseBean.LoginResp;
import com.game.hl.entity.requestBean.ContactListReq;
import com.game.hl.entity.requestBean.LoginReq;
import com.game.hl.messaging.AppActivityStack;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private Button loginBtn;
	private Button backBtn;
	private TextView forgetPwdText;

	private EditText phoneEdit;
	private EditText passwdEdit;

	/**
	 * While true, the back key only shows a wait message and does not navigate.
	 */
	private boolean requesting = false;
	/**
	 * Time of the last back press that showed the exit hint; it starts at 0, so the first press
	 * always shows the hint.
	 */
	private long lastBackTime;
	/**
	 * Read from the Intent in onCreate before initViews, which hides the back button when it
	 * equals "1".
	 */
	private String flag = null;
	
	private void bindListeners() {
		backBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		forgetPwdText.setOnClickListener(this);
	}
	
	private void initViews(){
		backBtn = (Button)findViewById(R.id.back_btn);
		phoneEdit = (EditText)findViewById(R.id.login_phone_num_text);
		passwdEdit = (EditText)findViewById(R.id.login_passwd_text);
		loginBtn = (Button)findViewById(R.id.login_login_button);
		forgetPwdText = (TextView)findViewById(R.id.login_forget_passwd_text);
		if(flag!= null&&flag.equals("1")){
			backBtn.setVisibility(View.GONE);
		}
	}
	
	final void handleAppExit(){
		// Uses an exact class comparison, so an instance of a subclass does not post
		// LoginFailedTask.
		if(this.getClass() == LoginActivity.class){
			runOnUiThread(new LoginFailedTask(this));
		}
		
	}
	
	private void exitOnDoubleBack() {
		long time = System.currentTimeMillis() - lastBackTime;
		// A second press within 2000 ms exits. For example, presses 1500 ms apart call
		// finishAllSafely, while presses 2500 ms apart show the hint again and reset the timer. A
		// gap of exactly 2000 ms counts as within.
		if (time > 2000) {
			lastBackTime = System.currentTimeMillis();
			CommonUtils.showToast(getApplicationContext(), "再按一次退出程序");
		} else {
			AppActivityStack.getInstance().finishAllSafely();
		}
	}

	public void goBackOrExit() {
		if(flag != null&&flag.equals("1"))
		{
			exitOnDoubleBack();
		}else{
			Intent intent = new Intent();
			// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing FirstActivity in
			// the task instead of stacking a new copy on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(this, FirstActivity.class);
			startActivity(intent);
			finish();
		}
	}

	public void login(String phone, String password) {
		// The phone number is checked first; a bad number reports only the phone error, even if
		// the password is also invalid. The request is sent only when both checks pass.
		if (!CommonUtils.isPhoneNumber(phone)) {
			CommonUtils.showToastRes(this, R.string.err_tel);
		} else if (!CommonUtils.isValidPassword(password)) {
			CommonUtils.showToastRes(this, R.string.err_pwd);
		} else {
			showProgressHUD("");
			RequestHelper.getInstance().send(
					this, new LoginReq(phone, password),
					LoginResp.class, new LoginResultCallback(this, phone,
							password));
		}
	}
	
	public void loadContactList(String sid, String uid){
		// Unlike login, this request shows no progress HUD.
		RequestHelper.getInstance().send(this,
				new ContactListReq(sid, uid),
				ContactListResp.class,new ContactListCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.login_login_button:
			CommonUtils.trackEvent(this, "点击登录按钮");
			login(phoneEdit.getText().toString(), passwdEdit.getText()
					.toString());
			break;
			
		case R.id.login_forget_passwd_text:
			CommonUtils.trackEvent(this, "点击忘记密码");
			Intent intent2 = new Intent();
			intent2.setClass(this, GetCheckCodeActivity.class);
			startActivity(intent2);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// The "denglu" preference makes the first-visit event fire only once per install, not on
		// every visit.
		if(!Prefs.isFlagSet("denglu")){
			CommonUtils.trackEvent(this, "进入登录页面成功");
			Prefs.setFlag("denglu", true);
		}
		MessageNotifier.getInstance().setContext(this);
		flag = getIntent().getStringExtra("flag");
		initViews();
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here (true is returned), whether it shows the wait
		// toast, the exit hint or navigates. Other keys go to the superclass.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (requesting)
				Toast.makeText(this, "正在获取数据，请稍等片刻！么么哒...", Toast.LENGTH_SHORT).show();
			else
				goBackOrExit();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
