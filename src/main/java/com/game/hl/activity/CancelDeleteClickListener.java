/*
 * Cancel button of the photo-delete prompt: it only dismisses the dialog and leaves the photo and
 * the adapter unchanged.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class CancelDeleteClickListener implements View.OnClickListener{

	final ConfirmDeletePhotoRunnable parent;
	final PromptDialog dialog;
	
	CancelDeleteClickListener(ConfirmDeletePhotoRunnable parent, PromptDialog dialog){
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
