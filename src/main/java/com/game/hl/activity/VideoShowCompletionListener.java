/*
 * When the VideoShowActivity video ends, this sets its URI again and, unless the screen is locked,
 * moves on to GuideActivity and finishes.
 */
package com.game.hl.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

class VideoShowCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoShowActivity activity;
	
	VideoShowCompletionListener(VideoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.videoView.setVideoURI(activity.videoUri);
		KeyguardManager km = (KeyguardManager) activity
				.getSystemService(Context.KEYGUARD_SERVICE);
		// While the keyguard is up nothing else happens, and the activity stays open with the URI
		// set again.
		if (km.inKeyguardRestrictedInputMode()) {

		} else {
			Intent intent = new Intent(activity,
					GuideActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
