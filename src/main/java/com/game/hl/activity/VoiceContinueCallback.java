/*
 * Payment result for continuing a voice chat. Success sets the chat user's contact flag, shows
 * continue_success and refreshes the activity's bottom bar; failure clears the flag. The activity
 * is reached through the touch listener that created this callback.
 */
package com.game.hl.activity;

import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.PayCallback;

/**
 * 支付回调
 */
class VoiceContinueCallback implements PayCallback {

	final VoiceTouchListener touchListener;

	VoiceContinueCallback(VoiceTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void onPaySuccess(String tradeNo) {
		MessageNotifier.getInstance().setContactFlag(
				touchListener.activity.chatUserId, true);
		Toast.makeText(touchListener.activity, R.string.continue_success,
				Toast.LENGTH_SHORT).show();
		touchListener.activity.updateBottomBar();
	}

	@Override
	public void onPayFailure(String error) {
		MessageNotifier.getInstance().setContactFlag(
				touchListener.activity.chatUserId, false);
	}

}
