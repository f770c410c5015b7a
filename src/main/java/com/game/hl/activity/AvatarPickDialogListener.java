/*
 * Sends the avatar source choice made in AuthentActivity's dialog to ImagePicker, either as a
 * gallery pick or as a camera capture.
 */
package com.game.hl.activity;

import android.content.DialogInterface;

import com.game.hl.view.ZCrop.ImagePicker;

class AvatarPickDialogListener implements DialogInterface.OnClickListener {

	final AuthentActivity activity;
	
	AvatarPickDialogListener(AuthentActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Any which other than 0, not only 1, starts a camera capture.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 0是选择现有图
		if (which == 0) {
			ImagePicker.pickImage(activity);
		} else {
			// 1是照相
			ImagePicker.captureImage(activity);
		}
	}
}
