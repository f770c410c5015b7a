/*
 * When its animation ends, starts enlargeAnim4 on servantPhoto4, passing the matching screen's
 * fourth photo to its enlarge step.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class MatchingFadeOutListener extends BaseAnimListener {
    
    final MatchingActivity activity;
    
    MatchingFadeOutListener(MatchingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
        activity.servantPhoto4.startAnimation(activity.enlargeAnim4);
    }
}
