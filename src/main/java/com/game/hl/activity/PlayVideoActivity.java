/*
 * Plays the video at the "url" extra, or shows a picture and text when no URL is given. setupVideo
 * stretches the container to the screen size, chooses which views are visible, and starts playback
 * only when the keyguard is not restricting input. setupListeners then shows a progress HUD and
 * attaches the prepared and completion listeners. onPause pauses a playing video, and onResume
 * restarts it unless the screen is locked.
 */
package com.game.hl.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.game.hl.R;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.orm.util.Log;

public class PlayVideoActivity extends BaseActivity {
    ImageView picView;
    private RelativeLayout showLayout;
    TextView textView;
    private String url;
    VideoView videoView;
    Uri videoUri;

    private void setupVideo() {
        ViewGroup.LayoutParams params = this.showLayout.getLayoutParams();
        // The container is sized from the screen size reported by CommonUtils, not from the
        // video's own dimensions.
        params.width = CommonUtils.getScreenWidth(this);
        params.height = CommonUtils.getScreenHeight(this);
        this.showLayout.setLayoutParams(params);
        getResources().getIdentifier("aboat_image", "drawable", getPackageName());
        // A null or empty URL shows the picture and text and returns early, so no URI is set;
        // setupListeners still runs afterwards.
        if ("".equals(this.url) || this.url == null) {
            this.videoView.setVisibility(8);
            this.picView.setVisibility(0);
            this.textView.setVisibility(0);
            return;
        }
        this.videoView.setVisibility(0);
        this.videoUri = Uri.parse(this.url);
        this.videoView.setVideoURI(this.videoUri);
        // Playback is not started while the lock screen restricts input; onResume tries again
        // under the same check.
        if (((KeyguardManager) getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            Log.i("tata", "   锁屏data");
        } else {
            this.videoView.start();
            Log.i("tata", "   data");
        }
    }

    private void setupListeners() {
        showProgressHUD("");
        this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);

        MessageNotifier.getInstance().setContext((Context) this);

        this.showLayout = (RelativeLayout) findViewById(R.id.showLayout);
        this.picView = (ImageView) findViewById(R.id.picView);
        this.textView = (TextView) findViewById(R.id.tetView);
        this.videoView = (VideoView) findViewById(R.id.videoView);
        this.url = getIntent().getStringExtra("url");
        setupVideo();
        setupListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the isPlaying check keeps an already started
        // video from being started twice.
        if (!this.videoView.isPlaying()) {
            if (((KeyguardManager) getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
                Log.d("开始播放", "   锁屏lock");
                return;
            }
            this.videoView.start();
            Log.d("开始播放", "   onResume");
        }
    }
}
