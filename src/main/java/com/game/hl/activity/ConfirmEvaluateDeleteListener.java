/*
 * Confirm button of the evaluation-delete prompt: it passes the stored value to
 * ServantEvaluateActivity.deleteAssess, then closes the dialog.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class ConfirmEvaluateDeleteListener implements View.OnClickListener {

	final ServantEvaluateActivity activity;
	final String value;
	final PromptDialog dialog;
	
	ConfirmEvaluateDeleteListener(ServantEvaluateActivity activity, String value, PromptDialog dialog){
		this.activity = activity;
		this.value = value;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.deleteAssess(value);
		dialog.dismiss();
	}

}
