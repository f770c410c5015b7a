/*
 * Shows the frame numbered by each message's what on AuthentActivity's microphone image.
 */
package com.game.hl.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

// 更新麦克风图片时使用的handle
@SuppressLint("HandlerLeak")
class AuthentImageHandler extends Handler {
	final AuthentActivity activity;

	AuthentImageHandler(AuthentActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int index = msg.what;
		// Values above 8 are clamped, so recordFrames needs at least nine entries; for example,
		// what 12 shows frame 8.
		if (msg.what > 8) {
			index = 8;
		}
		activity.micImage.setImageDrawable(activity.recordFrames[index]);
	}
}
