/*
 * When its animation ends, starts shrinkAnim3 on servantPhoto3, the next step in that photo's
 * animation chain on the matching screen.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class MatchingFadeInListener extends BaseAnimListener {
    
    final MatchingActivity activity;
    
    MatchingFadeInListener(MatchingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
        activity.servantPhoto3.startAnimation(activity.shrinkAnim3);
    }
}
