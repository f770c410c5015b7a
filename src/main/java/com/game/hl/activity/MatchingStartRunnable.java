/*
 * When run, starts enlargeAnim2 on servantPhoto2, which opens the second photo's animation
 * sequence.
 */
package com.game.hl.activity;

class MatchingStartRunnable implements Runnable {
    
    final MatchingActivity activity;
    
    MatchingStartRunnable(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        activity.servantPhoto2.startAnimation(activity.enlargeAnim2);
    }
}
