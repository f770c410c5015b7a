/*
 * When run, starts enlargeAnim4 on servantPhoto4, so a delayed post staggers the start of the
 * fourth photo.
 */
package com.game.hl.activity;

class MatchingSlideInRunnable implements Runnable {
    
    final MatchingActivity activity;
    
    MatchingSlideInRunnable(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        activity.servantPhoto4.startAnimation(activity.enlargeAnim4);
    }
}
