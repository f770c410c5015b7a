/*
 * When its animation ends, starts enlargeAnim1 on servantPhoto1, chaining the next step of the
 * matching screen's first photo animation.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class MatchingBlinkBackListener extends BaseAnimListener {
    
    final MatchingActivity activity;
    
    MatchingBlinkBackListener(MatchingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
        activity.servantPhoto1.startAnimation(activity.enlargeAnim1);
    }
}
