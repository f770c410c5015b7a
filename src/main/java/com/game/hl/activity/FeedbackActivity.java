/*
 * Collects free-text feedback and sends it to the server. The text field reports edits to
 * FeedbackTextWatcher, which receives this activity. The submit button calls submitFeedback, which
 * rejects blank input and otherwise shows the progress HUD and sends the text, with the result
 * going to FeedbackCallback. A swipe on the sliding layout is reported to FeedbackBackCallback.
 */
package com.game.hl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.FeedbackResp;
import com.game.hl.entity.requestBean.FeedBackReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.SildingFinishLayout;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	Button backButton, submitButton;
	EditText feedbackEdit;
	TextView remindText;

	/**
	 * Package-private limit of 120; no code in this class reads it.
	 */
	int maxLength = 120;

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		feedbackEdit = (EditText) findViewById(R.id.feedback_text);
		remindText = (TextView) findViewById(R.id.feedback_textword_remind);
		submitButton = (Button) findViewById(R.id.set_submit_btn);

		SildingFinishLayout sildingFinishLayout = (SildingFinishLayout) this
				.findViewById(R.id.sildingFinishLayout);
		sildingFinishLayout
				.setOnSildingFinishListener(new FeedbackBackCallback(this));
		// The layout is its own touch view, so a swipe anywhere on it counts.
		sildingFinishLayout.setTouchView(sildingFinishLayout);

	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		feedbackEdit.addTextChangedListener(new FeedbackTextWatcher(this));

	}

	/**
	 * 提交反馈意见
	 */
	public void submitFeedback(String sugg) {
		// Null, empty or whitespace-only text is rejected, but accepted text is sent untrimmed;
		// for example, "  ok " goes out with its spaces.
		if (sugg == null || sugg.trim().equals("")) {
			CommonUtils.showToast(this, "请填写反馈信息");
			return;
		}

		showProgressHUD("");
		FeedBackReq req = new FeedBackReq(sugg);
		RequestHelper.getInstance().send(this, req, FeedbackResp.class,
				new FeedbackCallback(this));
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_btn:
			this.finish();
			break;

		case R.id.set_submit_btn:
			this.submitFeedback(feedbackEdit.getText().toString());
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		MessageNotifier.getInstance().setContext(this);
		initViews();
		bindListeners();
	}

}
