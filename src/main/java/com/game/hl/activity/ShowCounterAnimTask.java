/*
 * Runnable that makes the sendGiftImage view visible, then starts the activity's giftAnimIn1
 * animation on that view.
 */
package com.game.hl.activity;

import android.view.View;

class ShowCounterAnimTask implements Runnable {

	final ChatActivity activity;

	ShowCounterAnimTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sendGiftImage.setVisibility(View.VISIBLE);
		activity.sendGiftImage.startAnimation(activity.giftAnimIn1);
	}
};
