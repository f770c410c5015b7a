/*
 * Runs when PlayVideoActivity's video ends. It sets the video view back to the same URI, then
 * closes the activity unless the screen is locked, in which case the activity stays open.
 */
package com.game.hl.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.MediaPlayer;

import com.orm.util.Log;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final PlayVideoActivity activity;

    VideoCompletionListener(PlayVideoActivity playVideoActivity) {
        activity = playVideoActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The URI is set again before the lock check, so the video is reloaded in both branches.
        activity.videoView.setVideoURI(activity.videoUri);
        if (((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE))
                .inKeyguardRestrictedInputMode()) {
            Log.i("tata", "setOnCompletionListener   locked");
        } else {
            Log.i("tata", "setOnCompletionListener  not locked");
            activity.finish();
        }
    }
}
