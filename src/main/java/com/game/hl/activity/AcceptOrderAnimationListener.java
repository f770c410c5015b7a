/*
 * Keeps the accept-order animations looping: each time an animation ends, the listener restarts
 * the activity's animations, and the loop stops once activity.active is false.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class AcceptOrderAnimationListener implements Animation.AnimationListener {
	final AcceptOrderActivity activity;

	AcceptOrderAnimationListener(AcceptOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (activity.active) {
			activity.startAnimations();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
