/*
 * When run, starts the AcceptOrderActivity's rightAnim1 animation on its animImage4 view, so
 * posting the runnable delays that start.
 */
package com.game.hl.activity;

class AcceptOrderFirstRightAnimRunnable implements Runnable {
    
    final AcceptOrderActivity activity;
    
    AcceptOrderFirstRightAnimRunnable(AcceptOrderActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        activity.animImage4.startAnimation(activity.rightAnim1);
    }
}
