/*
 * When its animation ends, starts shrinkAnim6Alt on servantPhoto6, the alternate shrink animation
 * the activity holds for that photo.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class MatchingRotateListener extends BaseAnimListener {
    
    final MatchingActivity activity;
    
    MatchingRotateListener(MatchingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
        activity.servantPhoto6.startAnimation(activity.shrinkAnim6Alt);
    }
}
