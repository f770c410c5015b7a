/*
 * Shows an order-success dialog with a photo, a chat button and a repeating countdown. onCreate
 * reads the "sid" and "url" extras before initViews, because the image load and the chat listener
 * depend on them. initViews starts a Timer that runs OrderSuccessCountdownTask every second after
 * a one-second delay, sharing countdown with that task. The back key stops the timer, opens
 * ChatActivity for userId and asks ChatManager to finish its registered activities.
 */
package com.game.hl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.game.hl.R;
import com.game.hl.messaging.ChatManager;
import com.game.hl.messaging.MessageNotifier;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.Timer;
import java.util.TimerTask;

public class OrderSuccessActivity extends BaseActivity {
    private Button chatButton;
    private DisplayImageOptions imageOptions;
    private String photoUrl;
    private ImageView servantPhoto;
    String userId;
    /**
     * Shared with OrderSuccessCountdownTask, which runs on the Timer's thread rather than the UI
     * thread.
     */
    int countdown = 7;
    Timer timer = new Timer();
    public boolean isActive = true;

    /**
     * Created once per activity; java.util.Timer rejects a task that is already scheduled, so
     * initViews must run only once.
     */
    TimerTask countdownTask = new OrderSuccessCountdownTask(this);

    private void initViews() {
        // Images are rounded and cached on disk only, with RGB_565 and power-of-two downsampling
        // to cut bitmap memory; an empty URI shows the placeholder drawable.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.bill_pic_server)
                .displayer(new RoundedBitmapDisplayer(200))
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
        this.servantPhoto = (ImageView) findViewById(R.id.matching_chat_servant_photo);
        this.chatButton = (Button) findViewById(R.id.matching_start_chat_btn);
        ImageLoader.getInstance().displayImage(this.photoUrl, this.servantPhoto, this.imageOptions);
        this.chatButton.setOnClickListener(new OrderSuccessChatListener(this));
        this.timer.schedule(this.countdownTask, 1000L, 1000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_success);

        MessageNotifier.getInstance().setContext((Context) this);

        ChatManager.getInstance().addActivity(this);
        this.userId = getIntent().getStringExtra("sid");
        this.photoUrl = getIntent().getStringExtra("url");
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The timer is cancelled before leaving so the countdown task stops firing after the
            // screen is gone.
            this.timer.cancel();
            this.countdown = 10;
            Intent intent = new Intent(this, ChatActivity.class);
            intent.setFlags(268435456);
            intent.putExtra("userId", this.userId);
            startActivity(intent);
            // This runs after ChatActivity is started; this activity was added to ChatManager in
            // onCreate, so it is among the registered activities that are finished.
            ChatManager.getInstance().finishAll();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
