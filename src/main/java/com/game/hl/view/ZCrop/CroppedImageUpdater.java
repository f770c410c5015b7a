/*
 * Runs on the UI thread before the worker thread starts. It stores the crop view's current
 * selection in the activity's croppedBitmap, then shows progress and a wait notice.
 */
package com.game.hl.view.ZCrop;

import com.game.hl.utils.CommonUtils;

class CroppedImageUpdater implements Runnable {
	final ConfirmClickListener owner;
	CroppedImageUpdater(ConfirmClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Must come first, because CropProcessThread reads this field right after being started.
		owner.activity.croppedBitmap = owner.activity.cropView.getCroppedImage();
		CommonUtils.showProgress(owner.activity, false);
		CommonUtils.showToast(owner.activity, "处理中,请稍后");
	}

}
