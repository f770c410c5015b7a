/*
 * When run, starts enlargeAnim3 on servantPhoto3; posting the runnable with a delay staggers the
 * start of that photo's animation.
 */
package com.game.hl.activity;

class MatchingFadeInRunnable implements Runnable {
    
    final MatchingActivity activity;
    
    MatchingFadeInRunnable(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        activity.servantPhoto3.startAnimation(activity.enlargeAnim3);
    }
}
