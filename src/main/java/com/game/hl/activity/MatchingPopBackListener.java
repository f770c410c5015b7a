/*
 * When its animation ends, starts enlargeAnim2 on servantPhoto2, returning the second photo to its
 * enlarge step.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class MatchingPopBackListener extends BaseAnimListener {
    
    final MatchingActivity activity;
    
    MatchingPopBackListener(MatchingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
        activity.servantPhoto2.startAnimation(activity.enlargeAnim2);
    }
}
