/*
 * When its animation ends, starts shrinkAnim2 on servantPhoto2, moving the second photo on to its
 * shrink step.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class MatchingPopListener extends BaseAnimListener {
    
    final MatchingActivity activity;
    
    MatchingPopListener(MatchingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
        activity.servantPhoto2.startAnimation(activity.shrinkAnim2);
    }
}
