/*
 * Base for MatchingActivity animation listeners: the start and repeat callbacks do nothing, so
 * each subclass only supplies onAnimationEnd to chain the next animation.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

abstract class BaseAnimListener implements Animation.AnimationListener {
    
    final MatchingActivity activity;
    
    BaseAnimListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onAnimationStart(Animation animation) {
    }

    @Override
	public void onAnimationRepeat(Animation animation) {
    }
}
