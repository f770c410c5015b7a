/*
 * Timer-thread task whose every run posts a CountdownRunnable to the UI thread, where the
 * activity's views may be changed.
 */
package com.game.hl.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final BindingActivity activity;

	CountdownTask(BindingActivity bindingActivity) {
		this.activity = bindingActivity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new CountdownRunnable(this));
	}
}
