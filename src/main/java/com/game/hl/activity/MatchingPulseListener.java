/*
 * When its animation ends, starts shrinkAnim5 on servantPhoto5, moving the fifth photo on to its
 * shrink step.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class MatchingPulseListener extends BaseAnimListener {
    
    final MatchingActivity activity;
    
    MatchingPulseListener(MatchingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
        activity.servantPhoto5.startAnimation(activity.shrinkAnim5);
    }
}
