/*
 * Confirm handler that closes the feedback screen once the user confirms the prompt.
 */
package com.game.hl.activity;

import com.game.hl.view.OnConfirmListener;

class FeedbackBackCallback implements OnConfirmListener {
	final FeedbackActivity activity;

	FeedbackBackCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}
}
