/*
 * Closes the evaluation screen by finishing LookServantEvaluateActivity when the attached view is
 * clicked.
 */
package com.game.hl.activity;

import android.view.View;

class LookServantEvaluateBackListener implements View.OnClickListener {

	final LookServantEvaluateActivity activity;

	LookServantEvaluateBackListener(LookServantEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
