/*
 * When playback ends, frees the activity's MediaPlayer and stops listening.
 */
package com.game.hl.activity;

import android.media.MediaPlayer;

class RecordCompletionListener implements MediaPlayer.OnCompletionListener {
    final UpdateAuthentActivity activity;

    RecordCompletionListener(UpdateAuthentActivity updateAuthentActivity) {
        this.activity=updateAuthentActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.mediaPlayer.release();
        // The field is cleared so it no longer refers to the released player.
        activity.mediaPlayer = null;
        activity.stopListening();
    }
}
