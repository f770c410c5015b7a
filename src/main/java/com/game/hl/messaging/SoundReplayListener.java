/*
 * Rewinds a MediaPlayer to the start when playback completes, so the next start plays from the
 * beginning.
 */
package com.game.hl.messaging;

import android.media.MediaPlayer;

class SoundReplayListener implements MediaPlayer.OnCompletionListener{

    final MessageNotifier owner;

    SoundReplayListener(MessageNotifier owner){this.owner = owner;}

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
