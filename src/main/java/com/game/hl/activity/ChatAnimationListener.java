/*
 * Base animation listener for ChatActivity with empty start and repeat callbacks, leaving
 * subclasses to supply only onAnimationEnd.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

abstract class ChatAnimationListener implements Animation.AnimationListener {

	final ChatActivity activity;

	ChatAnimationListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
