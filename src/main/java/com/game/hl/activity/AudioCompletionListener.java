/*
 * When voice playback finishes, releases the activity's MediaPlayer and nulls the field so the
 * released player is not reused. It then calls stopVoice.
 */
package com.game.hl.activity;

import android.media.MediaPlayer;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

	final LookServantInfoActivity activity;

	AudioCompletionListener(LookServantInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		activity.mediaPlayer.release();
		activity.mediaPlayer = null;
		activity.stopVoice();
	}

}
