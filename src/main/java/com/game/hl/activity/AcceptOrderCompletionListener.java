/*
 * Loops a sound: each time playback completes, the activity's mediaPlayer is started again, so it
 * repeats until it is stopped or released.
 */
package com.game.hl.activity;

import android.media.MediaPlayer;

class AcceptOrderCompletionListener implements MediaPlayer.OnCompletionListener {
    final AcceptOrderActivity activity;

    AcceptOrderCompletionListener(AcceptOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.mediaPlayer.start();
    }
}
