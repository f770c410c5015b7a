/*
 * When a voice message finishes playing, this listener releases the owner's MediaPlayer, clears it
 * and notifies the owner.
 */
package com.game.hl.chat;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final AudioSettings owner;

    PlaybackCompletionListener(AudioSettings audiosettings) {
        owner = audiosettings;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        owner.player.release();
        // Clearing the reference keeps the released player from being used again.
        owner.player = null;
        owner.onPlaybackFinished();
    }
}
