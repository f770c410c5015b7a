/*
 * Closes the crop screen by finishing the activity passed in, without setting a result of its own.
 */
package com.game.hl.view.ZCrop;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ZCropImageActivity activity;
	BackClickListener(ZCropImageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
