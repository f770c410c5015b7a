/*
 * Seeks a finished MediaPlayer back to position 0, so voice playback can restart from the
 * beginning.
 */
package com.game.hl.messaging;

import android.media.MediaPlayer;

class VoiceReplayListener implements MediaPlayer.OnCompletionListener{

    final MessageNotifier owner;

    VoiceReplayListener(MessageNotifier owner){this.owner = owner;}

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
