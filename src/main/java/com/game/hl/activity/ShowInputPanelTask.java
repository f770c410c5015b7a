/*
 * Runnable that shows the gift animation layout and its background, then starts the giftAnimIn2
 * animation on the background view.
 */
package com.game.hl.activity;

import android.view.View;

class ShowInputPanelTask implements Runnable {

	final ChatActivity activity;

	ShowInputPanelTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.giftAnimLayout.setVisibility(View.VISIBLE);
		activity.giftAnimBg.setVisibility(View.VISIBLE);
		activity.giftAnimBg.startAnimation(activity.giftAnimIn2);
	}
};
