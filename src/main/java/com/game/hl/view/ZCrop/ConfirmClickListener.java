/*
 * On confirm, captures the cropped bitmap and shows progress on the UI thread, then starts a
 * worker thread that saves it and finishes the activity.
 */
package com.game.hl.view.ZCrop;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final ZCropImageActivity activity;

	ConfirmClickListener(ZCropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// onClick runs on the UI thread, where runOnUiThread executes at once, so croppedBitmap is
		// filled before the worker thread below reads it.
		activity.runOnUiThread(new CroppedImageUpdater(this));
		new CropProcessThread(this).start();
	}
}
