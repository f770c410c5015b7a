package com.game.hl.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.MachServant;
import com.game.hl.messaging.ChatManager;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Matching screen. It cycles scale animations over six servant photos while a once-a-second
 * countdown runs. Back cancels the match.
 */
public class MatchingActivity extends BaseActivity {

	ImageView servantPhoto1;
	ImageView servantPhoto2;
	ImageView servantPhoto3;
	ImageView servantPhoto4;
	ImageView servantPhoto5;
	ImageView servantPhoto6;
	TextView timeText;
	private String sendOrder = null;
	private DisplayImageOptions displayOptions;
	public Timer timer;
	public TimerTask timerTask;
	Handler delayHandler1 = new Handler();
	Handler delayHandler2 = new Handler();
	Handler delayHandler3 = new Handler();
	Handler delayHandler4 = new Handler();
	Handler delayHandler5 = new Handler();
	private int screenWidth;
	private int screenHeight;
	private Button backButton;
	private ImageView bigCircleView;
	private ImageView middleCircleView;
	Animation enlargeAnim1, shrinkAnim1;
	Animation enlargeAnim2, shrinkAnim2;
	Animation enlargeAnim3, shrinkAnim3;
	Animation enlargeAnim4, shrinkAnim4;
	Animation enlargeAnim5, shrinkAnim5;
	Animation shrinkAnim6;
	Animation shrinkAnim6Alt;
	private int expandDuration = 2000;
	private int shrinkDuration = 2000;
	private int stepDelay = 2000;
	private float minScale = 1f;
	private float maxScale = 1.25f;
	private BaseAnimListener expandListener1 = new MatchingBlinkListener(this);
	private BaseAnimListener shrinkListener1 = new MatchingBlinkBackListener(
			this);
	private BaseAnimListener expandListener2 = new MatchingPopListener(this);
	private BaseAnimListener shrinkListener2 = new MatchingPopBackListener(
			this);
	private BaseAnimListener expandListener3 = new MatchingFadeInListener(this);
	private BaseAnimListener shrinkListener3 = new MatchingSlideInListener(
			this);
	private BaseAnimListener expandListener4 = new MatchingSlideOutListener(
			this);
	private BaseAnimListener shrinkListener4 = new MatchingFadeOutListener(this);
	private BaseAnimListener expandListener5 = new MatchingPulseListener(this);
	private BaseAnimListener shrinkListener5 = new MatchingPulseBackListener(
			this);
	private BaseAnimListener expandListener6 = new MatchingRotateListener(this);
	private BaseAnimListener shrinkListener6 = new MatchingRotateBackListener(
			this);
	private ArrayList<MachServant> servants = new ArrayList<MachServant>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matching);
		ChatManager.getInstance().attach(this);
		MessageNotifier.getInstance().setContext(this);
		sendOrder = getIntent().getStringExtra("send_order");
		// Order matters: initAnimations loads the servant list and finds the photo views that
		// startCountdown then uses.
		initAnimations();
		startCountdown();

	}

	private void startCountdown() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new MatchingCloseListener(this));
		timeText = (TextView) findViewById(R.id.matching_timepicker);
		bigCircleView = (ImageView) findViewById(R.id.matching_cricle_bigimag);
		middleCircleView = (ImageView) findViewById(R.id.matching_cricle_middle);

		// Needs at least six stored MachServant rows. With fewer, for example after a failed query
		// leaves the list empty, get() throws IndexOutOfBoundsException.
		ImageLoader
				.getInstance()
				.displayImage(servants.get(0).user_head, servantPhoto1,
						displayOptions);
		ImageLoader
				.getInstance()
				.displayImage(servants.get(1).user_head, servantPhoto2,
						displayOptions);
		ImageLoader
				.getInstance()
				.displayImage(servants.get(2).user_head, servantPhoto3,
						displayOptions);
		ImageLoader
				.getInstance()
				.displayImage(servants.get(3).user_head, servantPhoto4,
						displayOptions);
		ImageLoader
				.getInstance()
				.displayImage(servants.get(4).user_head, servantPhoto5,
						displayOptions);
		ImageLoader
				.getInstance()
				.displayImage(servants.get(5).user_head, servantPhoto6,
						displayOptions);

		ViewGroup.LayoutParams params = bigCircleView.getLayoutParams();
		// Keeps a 13:12 height-to-width ratio across the full screen width, e.g. width 1080 gives
		// height 1170.
		params.height = screenWidth * 13 / 12;
		params.width = screenWidth;
		bigCircleView.setLayoutParams(params);

		long now = System.currentTimeMillis() / 1000;
		long syncTime = Prefs.getLong("matching_time");
		// Both values are in seconds, so "matching_time" must be stored as epoch seconds. It gives
		// the seconds left until that time, negative once it has passed.
		MessageNotifier.getInstance().notifyDelay = (int) (syncTime - now);
		// A TimerTask can be scheduled only once; scheduling it again throws
		// IllegalStateException. startCountdown therefore must run once per activity instance.
		if (timer == null) {
			timer = new Timer();
		}
		if (timerTask == null) {
			timerTask = new MatchingCountdownTask(this);
		}
		// First tick after 1 s, then every 1 s.
		timer.schedule(timerTask, 1000, 1000);
	}

	public void initAnimations() {
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.talk_pic_user)
				.displayer(new RoundedBitmapDisplayer(200)).cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
		// A failing query is only logged, and the list stays as filled so far.
		try {
			List<MachServant> list = new Select().all()
					.from(MachServant.class).execute();
			for (MachServant servant : list) {
				servants.add(servant);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		servantPhoto1 = (ImageView) findViewById(R.id.matching_servant_photo1);
		servantPhoto2 = (ImageView) findViewById(R.id.matching_servant_photo2);
		servantPhoto3 = (ImageView) findViewById(R.id.matching_servant_photo3);
		servantPhoto4 = (ImageView) findViewById(R.id.matching_servant_photo4);
		servantPhoto5 = (ImageView) findViewById(R.id.matching_servant_photo5);
		servantPhoto6 = (ImageView) findViewById(R.id.matching_servant_photo6);
		// Each photo grows from 1x to 1.25x over 2000 ms, and its paired animation shrinks it
		// back. The pivot is three fifths of the animated photo's own width and height.
		enlargeAnim1 = new ScaleAnimation(minScale, maxScale, minScale,
				maxScale, Animation.RELATIVE_TO_SELF, 3f / 5,
				Animation.RELATIVE_TO_SELF, 3f / 5);
		enlargeAnim1.setDuration(expandDuration);
		enlargeAnim1.setAnimationListener(expandListener1);
		shrinkAnim1 = new ScaleAnimation(maxScale, minScale, maxScale,
				minScale, Animation.RELATIVE_TO_SELF, 3f / 5,
				Animation.RELATIVE_TO_SELF, 3f / 5);
		shrinkAnim1.setDuration(shrinkDuration);
		shrinkAnim1.setAnimationListener(shrinkListener1);

		enlargeAnim2 = new ScaleAnimation(minScale, maxScale, minScale,
				maxScale, Animation.RELATIVE_TO_SELF, 3f / 5,
				Animation.RELATIVE_TO_SELF, 3f / 5);
		enlargeAnim2.setDuration(expandDuration);
		enlargeAnim2.setAnimationListener(expandListener2);
		shrinkAnim2 = new ScaleAnimation(maxScale, minScale, maxScale,
				minScale, Animation.RELATIVE_TO_SELF, 3f / 5,
				Animation.RELATIVE_TO_SELF, 3f / 5);
		shrinkAnim2.setDuration(shrinkDuration);
		shrinkAnim2.setAnimationListener(shrinkListener2);

		enlargeAnim3 = new ScaleAnimation(minScale, maxScale, minScale,
				maxScale, Animation.RELATIVE_TO_SELF, 3f / 5,
				Animation.RELATIVE_TO_SELF, 3f / 5);
		enlargeAnim3.setDuration(expandDuration);
		enlargeAnim3.setAnimationListener(expandListener3);
		shrinkAnim3 = new ScaleAnimation(maxScale, minScale, maxScale,
				minScale, Animation.RELATIVE_TO_SELF, 3f / 5,
				Animation.RELATIVE_TO_SELF, 3f / 5);
		shrinkAnim3.setDuration(shrinkDuration);
		shrinkAnim3.setAnimationListener(shrinkListener3);

		enlargeAnim4 = new ScaleAnimation(minScale, maxScale, minScale,
				maxScale, Animation.RELATIVE_TO_SELF, 3f / 5,
				Animation.RELATIVE_TO_SELF, 3f / 5);
		enlargeAnim4.setDuration(expandDuration);
		enlargeAnim4.setAnimationListener(expandListener4);
		shrinkAnim4 = new ScaleAnimation(maxScale, minScale, maxScale,
				minScale, Animation.RELATIVE_TO_SELF, 3f / 5,
				Animation.RELATIVE_TO_SELF, 3f / 5);
		shrinkAnim4.setDuration(shrinkDuration);
		shrinkAnim4.setAnimationListener(shrinkListener4);

		enlargeAnim5 = new ScaleAnimation(minScale, maxScale, minScale,
				maxScale, Animation.RELATIVE_TO_SELF, 3f / 5,
				Animation.RELATIVE_TO_SELF, 3f / 5);
		enlargeAnim5.setDuration(expandDuration);
		enlargeAnim5.setAnimationListener(expandListener5);
		shrinkAnim5 = new ScaleAnimation(maxScale, minScale, maxScale,
				minScale, Animation.RELATIVE_TO_SELF, 3f / 5,
				Animation.RELATIVE_TO_SELF, 3f / 5);
		shrinkAnim5.setDuration(shrinkDuration);
		shrinkAnim5.setAnimationListener(shrinkListener5);

		shrinkAnim6 = new ScaleAnimation(minScale, maxScale, minScale,
				maxScale, Animation.RELATIVE_TO_SELF, 3f / 5,
				Animation.RELATIVE_TO_SELF, 3f / 5);
		shrinkAnim6.setDuration(expandDuration);
		shrinkAnim6.setAnimationListener(expandListener6);
		shrinkAnim6Alt = new ScaleAnimation(maxScale, minScale, maxScale,
				minScale, Animation.RELATIVE_TO_SELF, 3f / 5,
				Animation.RELATIVE_TO_SELF, 3f / 5);
		shrinkAnim6Alt.setDuration(shrinkDuration);
		shrinkAnim6Alt.setAnimationListener(shrinkListener6);
		// The first photo starts at once, and the other steps are staggered with integer division.
		// With stepDelay 2000 the delays are 499, 999, 1500, 1999 and 2499 ms.
		servantPhoto1.startAnimation(enlargeAnim1);
		delayHandler1.postDelayed(new MatchingStartRunnable(this), (stepDelay / 6) * 3 / 2);
		delayHandler2.postDelayed(new MatchingFadeInRunnable(this), (stepDelay * 2 / 6) * 3 / 2);
		delayHandler3.postDelayed(new MatchingSlideInRunnable(this), (stepDelay * 3 / 6) * 3 / 2);
		delayHandler4.postDelayed(new MatchingPulseRunnable(this), (stepDelay * 4 / 6) * 3 / 2);
		delayHandler5.postDelayed(new MatchingRotateRunnable(this), (stepDelay * 5 / 6) * 3 / 2);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		delayHandler1.removeCallbacksAndMessages(null);
		delayHandler2.removeCallbacksAndMessages(null);
		delayHandler3.removeCallbacksAndMessages(null);
		delayHandler4.removeCallbacksAndMessages(null);
		delayHandler5.removeCallbacksAndMessages(null);
		// Stops the countdown thread so no ticks run after the activity is gone.
		timer.cancel();
		timerTask.cancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The key is consumed, so back does not finish the activity here. Leaving is up to the
			// cancel path.
			ChatManager.getInstance().cancelMatch();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
