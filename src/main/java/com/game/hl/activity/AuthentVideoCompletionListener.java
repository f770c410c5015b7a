/*
 * When AuthentActivity's player finishes, this releases it, clears the field, then calls the
 * activity's stopPlaying.
 */
package com.game.hl.activity;

import android.media.MediaPlayer;

class AuthentVideoCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final AuthentActivity activity;
	
	AuthentVideoCompletionListener(AuthentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.player.release();
		// Clearing the field keeps the activity from reusing a released player.
		activity.player = null;
		activity.stopPlaying();
	}

}
