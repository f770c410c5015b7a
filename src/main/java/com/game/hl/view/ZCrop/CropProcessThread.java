/*
 * Worker thread started by ConfirmClickListener. It hides the progress indicator and passes the
 * activity's cropped bitmap to onCropFinished, keeping the scaling and saving off the UI thread.
 */
package com.game.hl.view.ZCrop;

import com.game.hl.utils.CommonUtils;

class CropProcessThread extends Thread {
	final ConfirmClickListener owner;

	CropProcessThread(ConfirmClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		CommonUtils.dismissProgress();
		// croppedBitmap was set by CroppedImageUpdater before this thread was started.
		owner.activity.onCropFinished(owner.activity.croppedBitmap);
		super.run();
	}
}
