/*
 * When run, starts shrinkAnim6 on servantPhoto6, so this photo's sequence opens with a shrink
 * rather than an enlarge.
 */
package com.game.hl.activity;

class MatchingRotateRunnable implements Runnable {
    
    final MatchingActivity activity;
    
    MatchingRotateRunnable(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        activity.servantPhoto6.startAnimation(activity.shrinkAnim6);
    }
}
