/*
 * When its animation ends, starts shrinkAnim6 on servantPhoto6, the same animation
 * MatchingRotateRunnable uses to begin that photo's sequence.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class MatchingRotateBackListener extends BaseAnimListener {
    
    final MatchingActivity activity;
    
    MatchingRotateBackListener(MatchingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
        activity.servantPhoto6.startAnimation(activity.shrinkAnim6);
    }
}
