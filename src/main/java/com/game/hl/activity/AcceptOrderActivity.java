/*
 * Runs an order alert. onCreate reads the order's uid, order id and sender details from the
 * launching Intent, holds a screen-bright wake lock, starts vibration and a sound from a raw
 * resource, and schedules staged image animations plus a task 20 seconds later. The user either
 * taps clickOne, which sends an accept request for the order and opens MainActivity, or taps
 * clickTwo or presses back, which only tears down. Every exit path goes through releaseAndFinish,
 * which stops the player, vibrator, wake lock and animations before finishing. While resumed, the
 * instance registers itself with the application as the current activity, and it clears that on
 * destroy.
 */
package com.game.hl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;
import com.game.hl.HaiLiaoApplication;
import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ServantAcceptOrderResp;
import com.game.hl.entity.requestBean.ServantAcceptOrderReq;
import com.game.hl.messaging.MessageNotifier;

import java.io.IOException;

public class AcceptOrderActivity extends BaseActivity {
    /**
     * Vibration timing in milliseconds: a 0 ms wait, then five rounds of 1 s on and 1 s off, about
     * 10 s in all. It plays once because startAlertEffects passes -1 as the repeat index.
     */
    private long[] vibratePattern = new long[]{0x0L, 1000L, 1000L, 1000L, 1000L, 1000L, 1000L, 1000L, 1000L, 1000L, 1000L};
    MediaPlayer mediaPlayer;
    private PowerManager.WakeLock wakeLock;
    private Vibrator vibrator;
    private ImageView animImage1;
    ImageView animImage2;
    ImageView animImage3;
    ImageView animImage4;
    ImageView animImage5;
    ImageView animImage6;
    /*
    前3个coloum为左边图像的转场动画
     */
    private Animation leftAnim1;
    Animation leftAnim2;
    Animation leftAnim3;

    /**
     * These are loaded as three separate instances in onCreate, because one Animation object
     * shares its timing among every view it is started on.
     */
    Animation rightAnim1;
    Animation rightAnim2;
    Animation rightAnim3;

    /**
     * Order fields are copied from the launching Intent's extras in onCreate; each is null until
     * then, and stays null for any extra the Intent lacks.
     */
    String uid = null;
    String orderId = null;
    String userName = null;
    String headUrl = null;
    String matchType = null;
    String level = null;

    /**
     * There is one handler per animation step plus one for the 20-second task; they are created
     * while the activity is constructed on the main thread, so their posts run there.
     */
    private Handler stepHandler1 = new Handler();
    private Handler stepHandler2 = new Handler();
    private Handler stepHandler3 = new Handler();
    private Handler stepHandler4 = new Handler();
    private Handler stepHandler5 = new Handler();
    private Handler timeoutHandler = new Handler();

    /**
     * Starts true and is cleared by releaseAndFinish.
     */
    boolean active = true;

    /**
     * Starts the first left animation at once and posts the remaining steps at 1 ms, 1 s and 2 s,
     * so the sequence is staggered on the main looper; each runnable gets this activity so it can
     * reach the views.
     */
    final void startAnimations() {
        animImage1.startAnimation(leftAnim1);
        stepHandler1.postDelayed(new AcceptOrderAnimTask(AcceptOrderActivity.this), 1000);
        stepHandler2.postDelayed(new AcceptOrderAnimRunnable(AcceptOrderActivity.this), 2000);
        stepHandler3.postDelayed(new AcceptOrderFirstRightAnimRunnable(AcceptOrderActivity.this), 1);
        stepHandler4.postDelayed(new StartAnimationRunnable(AcceptOrderActivity.this), 1000);
        stepHandler5.postDelayed(new AcceptOrderAnimationTask(AcceptOrderActivity.this), 2000);
    }

    /**
     * Tears down every alert effect so any exit path can call it. The player is stopped, released
     * and nulled, so a second call skips it; the vibrator is cancelled; the wake lock is released
     * only if still held; and the six images lose their animations. The animImage1 null check
     * stands for all six, since onCreate assigns them together.
     */
    final void releaseAndFinish() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (vibrator != null)
            vibrator.cancel();
        if (wakeLock.isHeld()) wakeLock.release();
        if (animImage1 != null) {
            animImage1.clearAnimation();
            animImage2.clearAnimation();
            animImage3.clearAnimation();
            animImage4.clearAnimation();
            animImage5.clearAnimation();
            animImage6.clearAnimation();
        }
        active = false;
        this.finish();
    }

    /**
     * Sends the accept request for the orderId read in onCreate; AcceptOrderCallback receives this
     * activity and handles the reply.
     */
    private void acceptOrderRequest() {
        RequestHelper.getInstance()
                .send(this, new ServantAcceptOrderReq(orderId), ServantAcceptOrderResp.class,
                        new AcceptOrderCallback(this)
                );

    }

    /**
     * Vibrates only when isAcceptShake() returns false and plays the sound only when
     * isAcceptSpeaker() returns false. The player is prepared synchronously from the raw resource;
     * if setup throws IOException the player becomes null, and releaseAndFinish then skips it.
     */
    public void startAlertEffects() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (!UserSession.getInstance().isAcceptShake()) {
            vibrator.vibrate(vibratePattern, -1);
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new AcceptOrderCompletionListener(this));
        // The descriptor points into a slice of the APK, so its start offset and length must go
        // with it; it is closed right after setDataSource returns.
        AssetFileDescriptor localAssetFileDescriptor = this.getResources().openRawResourceFd(R.raw.order);
        try {
            mediaPlayer.setDataSource(localAssetFileDescriptor.getFileDescriptor(), localAssetFileDescriptor.getStartOffset(), localAssetFileDescriptor.getLength());
            localAssetFileDescriptor.close();
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.prepare();
        } catch (IOException e) {
            Log.w("aeolos", e);
            mediaPlayer = null;
        }
        if (mediaPlayer != null && !UserSession.getInstance().isAcceptSpeaker()) {
            mediaPlayer.start();
        }
    }

    /**
     * Adds a text message to uid's local conversation with order attributes filled in by
     * MessageNotifier, sets the result to OK (-1 is Activity.RESULT_OK), then sends the text
     * message with SendAcceptCallback bound to this activity.
     */
    public void sendAcceptMessages() {
        EMConversation conversation = EMChatManager.getInstance().getConversation(uid);
        EMMessage message = EMMessage.createSendMessage(Type.TXT);
        message.addBody(new TextMessageBody("Hi ！"));
        message.setReceipt(uid);
        MessageNotifier.getInstance().fillOrderAttributes(message);
        conversation.addMessage(message);
        this.setResult(-1);
        EMMessage cmdMessage = EMMessage.createSendMessage(Type.CMD);
        CmdMessageBody cmdMessageBody = new CmdMessageBody("action1");
        cmdMessage.setReceipt(uid);
        cmdMessage.setAttribute("name", UserSession.getInstance().getUsername());
        cmdMessage.setAttribute("head", UserSession.getInstance().getUserHead());
        MessageNotifier.getInstance();
        cmdMessage.setAttribute("type", 0);
        cmdMessage.addBody(cmdMessageBody);
        EMChatManager.getInstance().sendMessage(message, new SendAcceptCallback(this));
    }

    /**
     * Accept path: the request is sent before MainActivity is launched and this screen is torn
     * down, so the call starts while the activity is still alive.
     */
    public void clickOne(View v) {
        acceptOrderRequest();
        Intent localIntent = new Intent();
        localIntent.setClass(this, MainActivity.class);
        this.startActivity(localIntent);
        this.releaseAndFinish();
    }

    /**
     * Decline path: only tears down and sends no request.
     */
    public void clickTwo(View v) {
        this.releaseAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(0x280000);
        PowerManager pm = ((PowerManager) getSystemService("power"));
        MessageNotifier.getInstance().setContext(((Context) this));
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken; the lock is held until
        // releaseAndFinish or until onNewIntent replaces it.
        wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
        wakeLock.acquire();
        setContentView(R.layout.activity_accept_order);
        uid = getIntent().getStringExtra("uid");
        orderId = getIntent().getStringExtra("order_id");
        userName = getIntent().getStringExtra("name");
        headUrl = getIntent().getStringExtra("head");
        matchType = getIntent().getStringExtra("matching");
        level = getIntent().getStringExtra("level");
        animImage1 = (ImageView) findViewById(R.id.accept_animation1);
        animImage2 = (ImageView) findViewById(R.id.accept_animation2);
        animImage3 = (ImageView) findViewById(R.id.accept_animation3);
        animImage4 = (ImageView) findViewById(R.id.accept_animation4);
        animImage5 = (ImageView) findViewById(R.id.accept_animation5);
        animImage6 = (ImageView) findViewById(R.id.accept_animation6);
        leftAnim1 = AnimationUtils.loadAnimation(this, R.anim.accept_actions_left);
        leftAnim2 = AnimationUtils.loadAnimation(this, R.anim.accept_actions_left);
        leftAnim3 = AnimationUtils.loadAnimation(this, R.anim.accept_actions_left);
        rightAnim1 = AnimationUtils.loadAnimation(this, R.anim.accept_actions_right);
        rightAnim2 = AnimationUtils.loadAnimation(this, R.anim.accept_actions_right);
        rightAnim3 = AnimationUtils.loadAnimation(this, R.anim.accept_actions_right);
        startAlertEffects();
        startAnimations();
        // The delayed task runs 20000 ms (20 s) after creation and receives this activity.
        timeoutHandler.postDelayed(new RefreshOrderTask(AcceptOrderActivity.this), 20000);
        leftAnim1.setAnimationListener(new AcceptOrderAnimationListener(AcceptOrderActivity.this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HaiLiaoApplication.getInstance().setCurrentActivity(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back consumes the key by returning true and tears down the same way as clickTwo; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.releaseAndFinish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * A new Intent delivered to this existing instance only renews the wake lock, and only when
     * the screen is off: the old lock is released if held and a fresh one is acquired so the
     * screen wakes again. The order fields are not read again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (!pm.isScreenOn()) {
            if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
            wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wakeLock.acquire();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this instance as the application's current activity each time it comes to the
        // front; onDestroy sets it back to null.
        HaiLiaoApplication.getInstance().setCurrentActivity(this);
    }
}
