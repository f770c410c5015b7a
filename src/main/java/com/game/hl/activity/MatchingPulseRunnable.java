/*
 * When run, starts enlargeAnim5 on servantPhoto5, which is that photo's first step whenever the
 * runnable is posted.
 */
package com.game.hl.activity;

class MatchingPulseRunnable implements Runnable {
    
    final MatchingActivity activity;
    
    MatchingPulseRunnable(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        activity.servantPhoto5.startAnimation(activity.enlargeAnim5);
    }
}
