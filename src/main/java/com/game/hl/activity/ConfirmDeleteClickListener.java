/*
 * Confirm button of the photo-delete prompt: it closes the dialog, then asks
 * ServantAddPhotoActivity to delete the photo and adapter position held by the
 * ConfirmDeletePhotoRunnable that built it.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class ConfirmDeleteClickListener implements View.OnClickListener{

	final ConfirmDeletePhotoRunnable parent;
	final PromptDialog dialog;
	
	ConfirmDeleteClickListener(ConfirmDeletePhotoRunnable parent, PromptDialog dialog){
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		parent.activity.deletePhoto(parent.photo, parent.position);
	}
}
