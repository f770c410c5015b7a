/*
 * Lets the user pick one of three online statuses, coded as the strings "1", "2" and "3", and
 * sends the choice to the server. initViews copies the status stored in UserSession onto three
 * check boxes. It then sends both box toggles and taps on the rows around them into
 * onCheckedChanged and onClick. Both paths make the chosen box the checked one and call
 * updateOnlineStatus only when the choice differs from the session's current status. The request
 * result goes to ChangeStatusCallback.
 */
package com.game.hl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.UpdateUserInfoResp;
import com.game.hl.entity.requestBean.UpdateUserInfoReq;
import com.game.hl.messaging.MessageNotifier;

public class ChangeOnlineStatusActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private RelativeLayout chatLayout, normalLayout, waitLayout;
	private CheckBox chatCheckBox, normalCheckBox, waitCheckBox;
	private Button backButton;

	private void initViews() {
		chatCheckBox = (CheckBox) findViewById(R.id.btnChat);
		normalCheckBox = (CheckBox) findViewById(R.id.btnNormal);
		waitCheckBox = (CheckBox) findViewById(R.id.btnWait);
		backButton = (Button) findViewById(R.id.back_btn);
		chatLayout = (RelativeLayout) findViewById(R.id.layout_chat);
		normalLayout = (RelativeLayout) findViewById(R.id.layout_normal);
		waitLayout = (RelativeLayout) findViewById(R.id.layout_wait);

		// Only the box matching the stored status is checked here; a stored value other than "1",
		// "2" or "3" leaves the boxes as the layout defines them.
		if (UserSession.getInstance().getOnlineStatus().equals("1")) {
			UserSession.getInstance().setOnlineStatus("1");
			chatCheckBox.setChecked(true);
			normalCheckBox.setChecked(false);
			waitCheckBox.setChecked(false);
		}

		if (UserSession.getInstance().getOnlineStatus().equals("2")) {
			UserSession.getInstance().setOnlineStatus("2");
			chatCheckBox.setChecked(false);
			normalCheckBox.setChecked(true);
			waitCheckBox.setChecked(false);
		}

		if (UserSession.getInstance().getOnlineStatus().equals("3")) {
			UserSession.getInstance().setOnlineStatus("3");
			chatCheckBox.setChecked(false);
			normalCheckBox.setChecked(false);
			waitCheckBox.setChecked(true);
		}

		// Listeners are attached only after the boxes mirror the stored status, so the setChecked
		// calls above never reach onCheckedChanged and send no request.
		chatCheckBox.setOnCheckedChangeListener(this);
		normalCheckBox.setOnCheckedChangeListener(this);
		waitCheckBox.setOnCheckedChangeListener(this);
		chatLayout.setOnClickListener(this);
		normalLayout.setOnClickListener(this);
		waitLayout.setOnClickListener(this);

		backButton.setOnClickListener(this);
	}

	/**
	 * 更改自己的在线状态
	 */
	public void updateOnlineStatus(String status) {
		showProgressHUD("");
		// Only the fourth constructor argument carries data; every other field is null. The same
		// status string is also handed to ChangeStatusCallback along with this activity.
		UpdateUserInfoReq req = new UpdateUserInfoReq(null, null, null, status,
				null, null, null, null, null);
		RequestHelper.getInstance().send(this, req, UpdateUserInfoResp.class,
				new ChangeStatusCallback(this, status));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking a box that would leave none checked re-checks it and stops, so one status
		// always stays selected. For example, tapping the checked chat box while the status is "1"
		// re-checks it, which re-enters this method with isChecked true, and the status guard
		// below then sends nothing.
		if (!isChecked && !chatCheckBox.isChecked()
				&& !normalCheckBox.isChecked() && !waitCheckBox.isChecked()) {
			buttonView.setChecked(true);
			return;
		}
		// chat
		if (buttonView == chatCheckBox) {
			// Each setChecked call in these blocks fires this listener again for the box it
			// changes. Those nested calls either see isChecked false with another box still
			// checked, or a box already in the target state, so they do nothing more.
			if (isChecked
					&& !UserSession.getInstance().getOnlineStatus().equals("1")) {
				chatCheckBox.setChecked(true);
				normalCheckBox.setChecked(false);
				waitCheckBox.setChecked(false);
				updateOnlineStatus("1");
			}
		}

		if (buttonView == normalCheckBox) {
			if (isChecked
					&& !UserSession.getInstance().getOnlineStatus().equals("2")) {
				chatCheckBox.setChecked(false);
				normalCheckBox.setChecked(true);
				waitCheckBox.setChecked(false);
				updateOnlineStatus("2");
			}
		}

		if (buttonView == waitCheckBox) {
			if (isChecked
					&& !UserSession.getInstance().getOnlineStatus().equals("3")) {
				chatCheckBox.setChecked(false);
				normalCheckBox.setChecked(false);
				waitCheckBox.setChecked(true);
				updateOnlineStatus("3");
			}
		}

	}

	@Override
	public void onClick(View v) {
		// A row tap acts like checking its box, and the session-status guard means a tap on the
		// already selected row sends no request; back_btn just closes the screen.
		switch (v.getId()) {

		case R.id.back_btn:
			this.finish();
			break;

		case R.id.layout_chat:
			if (!UserSession.getInstance().getOnlineStatus().equals("1")) {
				chatCheckBox.setChecked(true);
				normalCheckBox.setChecked(false);
				waitCheckBox.setChecked(false);
				updateOnlineStatus("1");
			}
			break;

		case R.id.layout_normal:
			if (!UserSession.getInstance().getOnlineStatus().equals("2")) {
				chatCheckBox.setChecked(false);
				normalCheckBox.setChecked(true);
				waitCheckBox.setChecked(false);
				updateOnlineStatus("2");
			}
			break;

		case R.id.layout_wait:
			if (!UserSession.getInstance().getOnlineStatus().equals("3")) {
				chatCheckBox.setChecked(false);
				normalCheckBox.setChecked(false);
				waitCheckBox.setChecked(true);
				updateOnlineStatus("3");
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_online_status);
		MessageNotifier.getInstance().setContext(this);
		initViews();

	}

}
