/*
 * Runnable that, when run, calls releaseAndFinish on the AcceptOrderActivity it was built with.
 */
package com.game.hl.activity;

class RefreshOrderTask implements Runnable {
	final AcceptOrderActivity activity;

	RefreshOrderTask(AcceptOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.releaseAndFinish();
	}
}
