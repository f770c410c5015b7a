/*
 * Runnable that makes the sendLove1 view visible and starts the activity's giftAnimGrow1 animation
 * on it.
 */
package com.game.hl.activity;

import android.view.View;

class ShowHintAnimTask implements Runnable {

	final ChatActivity activity;

	ShowHintAnimTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sendLove1.setVisibility(View.VISIBLE);
		activity.sendLove1.startAnimation(activity.giftAnimGrow1);
	}
};
