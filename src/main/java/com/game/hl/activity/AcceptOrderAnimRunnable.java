/*
 * Starts the activity's leftAnim3 animation on animImage3 each time it is run.
 */
package com.game.hl.activity;

class AcceptOrderAnimRunnable implements Runnable {

	final AcceptOrderActivity activity;

	AcceptOrderAnimRunnable(AcceptOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.animImage3.startAnimation(activity.leftAnim3);
	}

}
