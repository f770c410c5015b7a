/*
 * When its animation ends, starts enlargeAnim3 on servantPhoto3, the same start step that
 * MatchingFadeInRunnable posts for that photo.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class MatchingSlideInListener extends BaseAnimListener {
    
    final MatchingActivity activity;
    
    MatchingSlideInListener(MatchingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
        activity.servantPhoto3.startAnimation(activity.enlargeAnim3);
    }
}
