/*
 * Starts playback once PlayVideoActivity's video is prepared, but only when the screen is not
 * locked. It then plays once without looping, closes the progress overlay and hides the
 * placeholder picture and text. On a locked screen it only logs, leaving the video idle and the
 * placeholders shown.
 */
package com.game.hl.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.orm.util.Log;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final PlayVideoActivity activity;

    VideoPreparedListener(PlayVideoActivity playVideoActivity) {
        activity = playVideoActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // inKeyguardRestrictedInputMode is true while the keyguard is showing.
        if (((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE))
                .inKeyguardRestrictedInputMode()) {
            Log.i("tata", "setOnPreparedListener   locked");
        } else {
            Log.i("tata", "setOnPreparedListener  not locked");
            mediaPlayer.start();
            // Looping is turned off, so playback ends and VideoCompletionListener's onCompletion
            // can run.
            mediaPlayer.setLooping(false);
            activity.dissmisProgressHUD();
            activity.picView.setVisibility(View.GONE);
            activity.textView.setVisibility(View.GONE);
        }
    }
}
