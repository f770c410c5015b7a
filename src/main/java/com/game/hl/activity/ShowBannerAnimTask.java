/*
 * Runnable that makes the sendLove2 view visible and starts the activity's giftAnimUp animation on
 * it.
 */
package com.game.hl.activity;

import android.view.View;

class ShowBannerAnimTask implements Runnable {
	final ChatActivity activity;

	ShowBannerAnimTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sendLove2.setVisibility(View.VISIBLE);
		activity.sendLove2.startAnimation(activity.giftAnimUp);

	}
};
