/*
 * When its animation ends, starts enlargeAnim5 on servantPhoto5, returning the fifth photo to its
 * enlarge step.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class MatchingPulseBackListener extends BaseAnimListener {
    
    final MatchingActivity activity;
    
    MatchingPulseBackListener(MatchingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
        activity.servantPhoto5.startAnimation(activity.enlargeAnim5);
    }
}
