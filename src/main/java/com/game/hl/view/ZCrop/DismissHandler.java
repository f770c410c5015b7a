/*
 * Handler that hides the activity's progress display on any message it receives, ignoring the
 * message contents.
 */
package com.game.hl.view.ZCrop;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {

	final ZCropImageActivity activity;

	/**
	 * The no-argument Handler constructor binds to the calling thread's Looper; the activity
	 * creates it in a field initializer, which runs on the UI thread.
	 */
	DismissHandler(ZCropImageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.dissmisProgressHUD();
	}

}
