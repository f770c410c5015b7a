/*
 * Confirm-button listener for the binding-failure prompt: any click dismisses the dialog passed
 * in, and nothing else.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class DialogDismissListener implements View.OnClickListener {
	private final PromptDialog dialog;
	private final BindFailDialogRunnable task;

	DialogDismissListener(BindFailDialogRunnable bindFailDialogRunnable, PromptDialog dialog) {
		this.task = bindFailDialogRunnable;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
