/*
 * Runnable that, when run, starts the activity's rightAnim3 animation on its animImage6 view.
 */
package com.game.hl.activity;

class AcceptOrderAnimationTask implements Runnable {
		
	final AcceptOrderActivity activity;
	AcceptOrderAnimationTask(final AcceptOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.animImage6.startAnimation(activity.rightAnim3);
	}
}
