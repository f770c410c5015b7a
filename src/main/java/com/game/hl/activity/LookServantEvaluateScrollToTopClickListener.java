/*
 * Implements a double tap. The first tap only sets the static sIsLoaded flag and schedules its
 * reset after 2000 ms. A tap while the flag is set moves commentList to item 0.
 */
package com.game.hl.activity;

import android.view.View;

import java.util.Timer;

class LookServantEvaluateScrollToTopClickListener implements View.OnClickListener {

	/**
	 * A daemon timer shared by all instances, so it does not keep the process alive.
	 */
	private static final Timer sResetTimer = new Timer(true);

	final LookServantEvaluateActivity activity;

	LookServantEvaluateScrollToTopClickListener(LookServantEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!LookServantEvaluateActivity.sIsLoaded) {
			LookServantEvaluateActivity.sIsLoaded = true;
			sResetTimer.schedule(new ScrollToTopResetTask(LookServantEvaluateScrollToTopClickListener.this), 2000);
		} else {
			activity.commentList.setSelection(0);
		}
	}

}
