/*
 * When its animation ends, starts shrinkAnim4 on servantPhoto4, moving the fourth photo on to its
 * shrink step.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class MatchingSlideOutListener extends BaseAnimListener {
    
    final MatchingActivity activity;
    
    MatchingSlideOutListener(MatchingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
        activity.servantPhoto4.startAnimation(activity.shrinkAnim4);
    }
}
