/*
 * Entry screen that shows either the login and register choices or a quick-start panel with an
 * editable nickname. initViews picks the panel from AppConfig.userId and the session's need-login
 * flag. Starting a chat either first sends the typed name to the server with UpdateUserInfoReq, or
 * calls login2 directly when the name already matches the stored nickname. A back press exits the
 * app only if it comes within two seconds of the previous one.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class FirstActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Time in milliseconds of the last back press that showed the exit prompt; it starts at 0, so
	 * the first press always shows the prompt.
	 */
	private long				lastBackTime;
	private LinearLayout loginLayout;
	private Button startChatButton;
	private TextView loginText;
	private Button loginButton;
	private Button registerButton;
	private EditText usernameEdit;
	private RelativeLayout startLayout;
	private LinearLayout useAgreementLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		// Registers this activity as the notifier's current context before any view or callback
		// can use it.
		MessageNotifier.getInstance().setContext(this);
		initViews();
	}

	/**
	 * Worked case: a press at 10000 ms with lastBackTime 0 gives 10000 > 2000, so it stores 10000
	 * and shows the press-again toast; a press at 11500 gives 1500, which closes every activity
	 * through AppActivityStack; a press at 12500 would give 2500 and prompt again.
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
		// 4 is KeyEvent.KEYCODE_BACK; consuming it here and returning true stops the default back
		// handling from finishing only this screen.
		if (keyCode == 4) {
			handleBackPress();
		} else {
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}

	/**
	 * The exact-class check keeps subclasses from running this; the dialog runnable is posted to
	 * the UI thread because the caller may be on another thread.
	 */
	final void returnToLogin() {
		if (this.getClass() == FirstActivity.class)
			runOnUiThread(new LoginFailedDialogRunnable(this));
	}
	
	public void initViews(){
		loginLayout = (LinearLayout) findViewById(R.id.fisrt_login_layout);
		startLayout = (RelativeLayout) findViewById(R.id.fisrt_start_layout);
		useAgreementLayout = (LinearLayout) findViewById(R.id.use_ligle_layout);
		startChatButton = (Button) findViewById(R.id.first_startchat_btn);
		loginText = (TextView) findViewById(R.id.first_login_text);
		usernameEdit = (EditText) findViewById(R.id.login_username);
		loginButton = (Button) findViewById(R.id.first_login_btn);
		registerButton = (Button) findViewById(R.id.first_register_btn);
		// With no user id the login choices are shown; with an id, the quick-start panel appears
		// only when getNeedLogin() is "1", and otherwise the login choices are shown.
		if (("").equals(AppConfig.userId) || AppConfig.userId == null) {
			loginLayout.setVisibility(View.VISIBLE);
		} else {
			if (UserSession.getInstance().getNeedLogin().equals("1")) {
				startLayout.setVisibility(View.VISIBLE);
			} else {
				loginLayout.setVisibility(View.VISIBLE);
			}
		}
		if (UserSession.getInstance().getNickname().trim().equals("")
				|| UserSession.getInstance().getNickname() == null) {
			// Picks a guest name from a value in 0..99998; for example 4321 gives the guest prefix
			// followed by "04321".
			int i = (int) (Math.random() * 99999);
			usernameEdit.setText("游客0" + i);
		} else {
			usernameEdit.setText(UserSession.getInstance().getNickname());
		}
		startChatButton.setOnClickListener(this);
		loginText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		useAgreementLayout.setOnClickListener(this);
	}

	/**
	 * Shows a progress HUD and sends only the name field, leaving the other eight fields null;
	 * UpdateUserInfoCallback receives the new name.
	 */
	public void updateUsername(final String currentUsername) {
		showProgressHUD("");
		RequestHelper.getInstance().send(this,
				new UpdateUserInfoReq(currentUsername, null, null, null, null,
						null, null, null, null), UpdateUserInfoResp.class,
				new UpdateUserInfoCallback(this, currentUsername));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_startchat_btn:
			if("".equals(usernameEdit.getText().toString())){
				CommonUtils.showToastRes(this, R.string.null_username);
				return;
			}
			AuthHelper.prepare();
			String currentUsername = usernameEdit.getText().toString();
			// A changed name must reach the server first; an unchanged name goes straight to
			// login2 with FirstLoginCallback.
			if (!currentUsername.equals(UserSession.getInstance().getNickname())) {
				updateUsername(currentUsername);
			} else {
				MessageNotifier.getInstance().login2(new FirstLoginCallback(this));
			}
			break;
		case R.id.use_ligle_layout:
			Intent intent = new Intent();
			intent.setClass(this, UserAgreementActivity.class);
			startActivity(intent);
			break;
		case R.id.first_login_text:
			Intent login = new Intent();
			login.setClass(this, LoginActivity.class);
			startActivity(login);
			break;
		// Unlike the text link above, the login and register buttons also finish this screen, so
		// back will not return to it.
		case R.id.first_login_btn:
			Intent intent2 = new Intent();
			intent2.setClass(this, LoginActivity.class);
			startActivity(intent2);
			finish();
			break;
		case R.id.first_register_btn:
			Intent intent3 = new Intent();
			intent3.setClass(this, RegisterActivity.class);
			startActivity(intent3);
			finish();
			break;
		default:
			break;
		}
	}
}
