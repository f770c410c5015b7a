/*
 * Click handler for a prompt dialog shown from LoginFailedDialogRunnable; a tap dismisses the
 * dialog passed in at construction.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class FirstLoginFailedDismissListener implements View.OnClickListener {
	final LoginFailedDialogRunnable owner;
	/**
	 * The prompt this button closes.
	 */
	final PromptDialog dialog;

	FirstLoginFailedDismissListener(LoginFailedDialogRunnable owner, PromptDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		// Closes the prompt. No further action follows.
		dialog.dismiss();
	}
}
