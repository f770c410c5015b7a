/*
 * Animation listener with an empty end callback; together with its base, every callback is empty.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class SlideInAnimListener extends ChatAnimationListener {

	SlideInAnimListener(ChatActivity activity) {
		super(activity);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
