/*
 * When its animation ends, starts shrinkAnim1 on servantPhoto1, handing the matching screen's
 * first photo to its next animation step.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class MatchingBlinkListener extends BaseAnimListener {
    
    final MatchingActivity activity;
    
    MatchingBlinkListener(MatchingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
        activity.servantPhoto1.startAnimation(activity.shrinkAnim1);
    }
}
