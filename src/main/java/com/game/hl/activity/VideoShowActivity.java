/*
 * Full-screen intro video player. onCreate logs a one-time event and stretches the root layout to
 * the screen size. It plays the raw resource named "start" if one exists and hides the video view
 * otherwise. Playback starts, both in setup and in onResume, only when the keyguard is not
 * restricting input, so a locked screen keeps the video from playing. onPause pauses it, and
 * prepared, completion and skip handling live in separate listener classes.
 */
package com.game.hl.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.game.hl.R;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.orm.util.Log;

public class VideoShowActivity extends BaseActivity {
    private RelativeLayout rootLayout;
    private ImageView skipImage;
    VideoView videoView;

    Uri videoUri;


    private void setupVideo() {
        ViewGroup.LayoutParams params = rootLayout
                .getLayoutParams();
        // Width and height come from the screen, so the root fills it whatever size the layout
        // declares.
        params.width = CommonUtils.getScreenWidth(this);

        params.height = CommonUtils.getScreenHeight(this);
        rootLayout.setLayoutParams(params);
        // getIdentifier returns 0 when no raw resource named "start" exists, and that hides the
        // video view.
        int id = this.getResources().getIdentifier("start", "raw",
                this.getPackageName());
        if (id > 0) {
            videoView.setVisibility(View.VISIBLE);
            videoUri = Uri.parse("android.resource://" + this.getPackageName()
                    + "/" + id);
            videoView.setVideoURI(videoUri);

            KeyguardManager km = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
            boolean flag = km.inKeyguardRestrictedInputMode();
            if (flag) {
                Log.d("开始播放", "   锁屏data");
            } else {
                videoView.start(); // 开始播放视频
                Log.d("开始播放", "   data");
            }
        } else {
            videoView.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        videoView.setOnPreparedListener(new VideoShowPreparedListener(this));
        videoView.setOnCompletionListener(new VideoShowCompletionListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_guide);
        rootLayout = (RelativeLayout) this.findViewById(R.id.showLayout);
        skipImage = (ImageView) this.findViewById(R.id.skip_img);
        videoView = (VideoView) this.findViewById(R.id.videoView);
        MessageNotifier.getInstance().setContext((Context) this);
        // The boolean pref guards the event, so the success event is tracked only on the first
        // visit.
        if (!Prefs.getBoolean("guankanshipin")) {
            CommonUtils.trackEvent(this, "观看视频成功");
            Prefs.putBoolean("guankanshipin", true);
        }
        setupVideo();
        setupListeners();
        skipImage.setOnClickListener(new VideoShowBackListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Playback restarts only if the video is not already playing, so coming back to the screen
        // resumes it. While the keyguard restricts input it stays paused until a later resume.
        if (!videoView.isPlaying()) {
            KeyguardManager km = (KeyguardManager) this.getSystemService(
                    Context.KEYGUARD_SERVICE);
            boolean flag = km.inKeyguardRestrictedInputMode();
            if (flag) {
                Log.d("开始播放", "   锁屏lock");
            } else {
                videoView.start();
                Log.d("开始播放", "   onResume");
            }
        }

    }

}
