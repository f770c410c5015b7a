/*
 * Lets the user update verification details (photo, birthday, tag selection, a contact number and
 * a recorded voice clip) and sends them together in one UpdateServantReq. onCreate loads the
 * record frames, then initViews fills the views from UserSession and UserData, then bindListeners
 * creates the VoiceRecorder and attaches listeners to those views. onClick routes taps: the photo
 * opens a source dialog whose result comes back through onActivityResult into pathInfo, the listen
 * button plays the recorder's file through playVoice, and submit gathers tags, files and the
 * number into submitAuthent. playVoice and stopListening share mediaPlayer and isPlaying, and
 * onPause releases the wake lock and discards any recording in progress.
 */
package com.game.hl.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.util.VoiceRecorder;
import com.game.hl.R;
import com.game.hl.chat.AudioSettings;
import com.game.hl.core.KeyValue;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.Label;
import com.game.hl.entity.reponseBean.UpdateServantResp;
import com.game.hl.entity.requestBean.UpdateServantReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.DateTimePicker;
import com.game.hl.view.ZCrop.ImagePicker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 语音认证界面
 */
public class UpdateAuthentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private Button submitBtn;
	ImageView photoImage;
	TextView dataBtn;
	private TextView qqBtn;
	private GridView tagGrid;
	private LabelGridAdapter tagAdapter;
	private ImageView voiceImage;
	ImageView micImage;
	TextView recordingHint;
	View recordingContainer;

	Drawable[] animFrames;
	VoiceRecorder voiceRecorder;
	List<Boolean> tagStates;
	PowerManager.WakeLock wakeLock;
	private Button pressToSpeakBtn;
	ImageView pressToSpeakImage;
	View pressToListenView;
	private Button backBtn;
	private DateTimePicker birthdayPicker;
	SimpleDateFormat dateFormat;

	private File voiceFile, photoFile;

	private KeyValue pathInfo = null;
	int selectedIndex = 0;
	boolean isRecorded = false;
	MediaPlayer mediaPlayer = null;
	private static boolean isPlaying = false;
	private AnimationDrawable listenAnimation = null;
	String birthday, nickname;

	/**
	 * Sends a GET with a 5-second connect timeout and decodes the body only on HTTP 200. Any other
	 * status returns null, connection failures propagate as IOException, and the stream is decoded
	 * at full size.
	 */
	public static Bitmap downloadBitmap(String url) throws IOException {
		HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
		urlConnection.setRequestMethod("GET");
		urlConnection.setConnectTimeout(5000);
		Bitmap bitmap = null;
		int code = urlConnection.getResponseCode();

		if (code == HttpURLConnection.HTTP_OK) {
			InputStream in = urlConnection.getInputStream();
			bitmap = BitmapFactory.decodeStream(in);
		}
		return bitmap;
	}

	/**
	 * Loads the nine recording animation frames, in order 01 to 09, into animFrames; onCreate
	 * calls this before bindListeners creates the recorder.
	 */
	private void loadRecordFrames() {
		animFrames = new Drawable[] { getResources().getDrawable(R.drawable.record_animate_01), getResources().getDrawable(R.drawable.record_animate_02),
				getResources().getDrawable(R.drawable.record_animate_03), getResources().getDrawable(R.drawable.record_animate_04),
				getResources().getDrawable(R.drawable.record_animate_05), getResources().getDrawable(R.drawable.record_animate_06),
				getResources().getDrawable(R.drawable.record_animate_07), getResources().getDrawable(R.drawable.record_animate_08),
				getResources().getDrawable(R.drawable.record_animate_09) };
	}

	/**
	 * Decodes the image at path in two passes: the first reads only the dimensions, and the second
	 * decodes with a power-of-two inSampleSize. Returns null if the file cannot be opened or
	 * decoded, because IOExceptions are swallowed.
	 */
	private Bitmap decodeSampledBitmap(String path) {
		FileInputStream fs = null;
		Bitmap bmp = null;
		try {
			fs = new FileInputStream(path);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			bmp = BitmapFactory.decodeStream(fs, null, opts);
			fs.close();
			int outWidth = opts.outWidth;
			int outHeight = opts.outHeight;
			System.out.println("图片真实高度" + outHeight + "宽度" + outWidth);
			int inSampleSize = 1;// 需要缩小为原来的多少倍
			int maxSize = 80;// 需要缩小到的大小，如果是保存到本地，越大越清晰
			// Halves while both halved sides stay at least 80, so the smaller side ends between 80
			// and 159 unless it started below 160. Example: 1000x600 goes to 500x300 (2), then
			// 250x150 (4), then stops because 75 is below 80, giving inSampleSize 4.
			while (outWidth / 2 >= maxSize && outHeight / 2 >= maxSize) {
				outWidth = outWidth / 2;
				outHeight = outHeight / 2;
				inSampleSize *= 2;
			}

			// A fresh Options clears inJustDecodeBounds so the second pass returns pixels, and the
			// stream is reopened because the first pass consumed it.
			opts = new BitmapFactory.Options();
			opts.inSampleSize = inSampleSize;

			fs = new FileInputStream(path);
			bmp = BitmapFactory.decodeStream(fs, null, opts);
			fs.close();

			if (bmp != null) {
				System.out.println("图片缩略图高度" + bmp.getHeight() + "宽度" + bmp.getWidth());
			}

		} catch (IOException e) {
		}
		return bmp;
	}

	/**
	 * Must run after initViews, since it attaches listeners to views found there. The recorder is
	 * given handler, which already exists because field initializers run before onCreate.
	 */
	private void bindListeners() {
		voiceRecorder = new VoiceRecorder(handler);
		pressToSpeakBtn.setOnTouchListener(new UpdateAuthentVoiceTouchListener(this));
		pressToListenView.setOnClickListener(this);
		
		submitBtn.setOnClickListener(this);
		tagGrid.setOnItemClickListener(this);
		dataBtn.setOnClickListener(this);

		photoImage.setOnClickListener(this);
	}

	/**
	 * Birthday falls back to 1988-08-08 when the stored value is empty, and the number field shows
	 * 12345678 when the stored value is null or empty. birthday is kept in a field because submit
	 * sends that field rather than the text on dataBtn.
	 */
	private void initViews() {
		birthdayPicker = new DateTimePicker(this, 0, UserSession.getInstance().getBirthday());
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		micImage = (ImageView) findViewById(R.id.mic_image);
		recordingHint = (TextView) findViewById(R.id.recording_hint);
		recordingContainer = findViewById(R.id.recording_container);
		backBtn = (Button) findViewById(R.id.back_btn);
		pressToSpeakBtn = (Button) findViewById(R.id.au_btn_press_to_speak);
		pressToSpeakImage = (ImageView) findViewById(R.id.au_btn_press_to_speak_image);
		voiceImage = (ImageView) findViewById(R.id.iv_voice);
		pressToListenView = findViewById(R.id.au_btn_press_to_listen);
		submitBtn = (Button) findViewById(R.id.authent_submit);
		photoImage = (ImageView) findViewById(R.id.authent_photo_imag);
		dataBtn = (TextView) findViewById(R.id.authent_data_btn);
		qqBtn = (TextView) findViewById(R.id.authent_qq_btn);

		tagGrid = (GridView) findViewById(R.id.girl_tag_list);

		// The saved photo is downloaded off the main thread.
		new AuthentPhotoTask(this).execute(UserSession.getInstance().getShowPhoto());

		tagAdapter = new LabelGridAdapter(this, this, UserData.getInstance().labels);
		tagGrid.setAdapter(tagAdapter);

		if ("".equals(UserSession.getInstance().getBirthday())) {
			dataBtn.setText("1988-08-08");
			birthday = "1988-08-08";
		} else {
			dataBtn.setText(UserSession.getInstance().getBirthday());
			birthday = UserSession.getInstance().getBirthday();
		}

		if (UserSession.getInstance().getQq() == null || UserSession.getInstance().getQq().equals("")) {
			qqBtn.setText("12345678");
		} else {
			qqBtn.setText(UserSession.getInstance().getQq());
		}

		backBtn.setOnClickListener(new UpdateAuthentCloseListener(this));
	}

	// 接收录音机发来的消息
	private Handler handler = new AvatarSwitchHandler(this);

	/**
	 * stopListening later stops the drawable stored in listenAnimation here and restores the
	 * static icon.
	 */
	private void startListenAnimation() {
		voiceImage.setImageResource(R.anim.voice_authent_listen_icon);
		listenAnimation = (AnimationDrawable) voiceImage.getDrawable();
		listenAnimation.start();
	}

	/**
	 * Builds a two-item chooser (album, camera) whose selection goes to PhotoSourceDialogListener.
	 * A new dialog is created on every call.
	 */
	private void showPhotoDialog() {
		AlertDialog dlg = null;

		if (dlg == null) {
			dlg = new AlertDialog.Builder(this).setItems(new String[] { "相册", "拍照" }, new PhotoSourceDialogListener(this)).create();
		}

		if (!dlg.isShowing()) {
			dlg.show();
		}
	}

	/** 切换听的按钮状态 */
	public void stopListening() {
		// Undoes playVoice: it stops the animation, resets the button background, and stops and
		// releases the player. It also clears isPlaying so the next tap can play, and restores
		// normal audio mode because playVoice may have switched to in-call mode.
		listenAnimation.stop();
		voiceImage.setImageResource(R.drawable.authent_voice_playing);
		pressToListenView.setBackgroundDrawable(getResources().getDrawable(R.drawable.authent_btn_listen_normal));

		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		isPlaying = false;
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
	}

	/** 开始播放录音 */
	public void playVoice(String filePath) {
		// If the file is missing, nothing plays and isPlaying stays false.
		if (!(new File(filePath).exists())) {
			return;
		}

		AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		// Speaker output uses the ring stream in normal mode; otherwise audio goes to the earpiece
		// through in-call mode and the voice-call stream.
		if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
			manager.setMode(AudioManager.MODE_NORMAL);
			manager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			manager.setSpeakerphoneOn(false);
			manager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		pressToListenView.setBackgroundDrawable(getResources().getDrawable(R.drawable.authent_btn_listen_click));
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			// isPlaying is set before start so that onClick ignores further listen taps until
			// playback ends.
			mediaPlayer.setOnCompletionListener(new RecordCompletionListener(this));
			isPlaying = true;
			mediaPlayer.start();
			startListenAnimation();
		} catch (Exception e) {
			// On any failure the player is released and cleared, and isPlaying stays false.
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void submitAuthent(String birthday, String tags, String nickname, File photo, File voice, String qqNumber) {
		// Shows a progress HUD, then sends one request; the callback also receives tags, birthday
		// and number for handling the response.
		showProgressHUD("");
		RequestHelper.getInstance().send(this, new UpdateServantReq(birthday, tags, nickname, photo, voice, qqNumber), UpdateServantResp.class,
				new UpdateServantCallback(this, tags, birthday, qqNumber));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ImagePicker sees every result first. Only request code 10 with RESULT_OK then decodes a
		// thumbnail from pathInfo's path.
		ImagePicker.onPickResult(this, requestCode, resultCode, data);

		if (requestCode == 10 && resultCode == RESULT_OK) {
			pathInfo = (KeyValue) data.getSerializableExtra("pathInfo");
			if (pathInfo != null) {
				Log.i("aeolos", pathInfo.value);
				Bitmap bm = decodeSampledBitmap(pathInfo.value);
				if (bm == null) {
					return;
				}
				// Crops the top-left square whose side is the smaller dimension with an identity
				// Matrix; for example, a 250x150 thumbnail gives 150x150.
				Matrix matrix = new Matrix();
				int w = bm.getWidth();
				int h = bm.getHeight();
				int dwh = w < h ? w : h;
				Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, (int) (dwh), (int) (dwh), matrix, true);
				photoImage.setImageBitmap(bitmap);
				photoImage.invalidate();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.authent_photo_imag:
			showPhotoDialog();
			break;

		case R.id.authent_data_btn:
			// The picked date arrives through BirthdayPickListener.
			birthdayPicker.showDatePicker(new BirthdayPickListener(this));
			break;

		case R.id.au_btn_press_to_listen:
			// Plays only after a recording exists and while nothing is playing; without a
			// recording, a toast asks the user to record first.
			if (isRecorded) {
				if (!isPlaying) {
					playVoice(voiceRecorder.getVoiceFilePath());
				}
			} else {
				Toast.makeText(this, "请先录制语音", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.authent_submit:
			String tags = "";
			int count = 0;
			// Tag ids are the 1-based positions of true entries, each followed by a comma. For
			// example, states [true, false, true] build "1,3,".
			for (int i = 1; i <= tagStates.size(); i++) {
				if (tagStates.get(i - 1)) {
					tags += i + ",";
					count++;
				}
			}

			// At least one tag is required, which keeps tags non-empty when the trailing comma is
			// cut below.
			if (count < 1) {
				Toast.makeText(this, "标签数量不能低于一个", Toast.LENGTH_SHORT).show();
				return;
			}

			// A blank recorder path stops submission. A path with isRecorded false sends no voice
			// file.
			String path = voiceRecorder.getVoiceFilePath();
			if (CommonUtils.isBlank(path)) {
				Toast.makeText(this, "请录制语音", Toast.LENGTH_SHORT).show();
				return;
			}

			if (isRecorded) {
				voiceFile = new File(path);
			} else
				voiceFile = null;

			// If pathInfo was never set, the exception is caught and photoFile keeps its previous
			// value.
			try {
				if (pathInfo.value != null)
					photoFile = new File(pathInfo.value);
				else
					photoFile = null;
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Drops the trailing comma, so "1,3," becomes "1,3".
			tags = tags.substring(0, tags.length() - 1);

			// Submits only when the number text has at least 5 characters; any shorter or empty
			// text shows a toast instead.
			if (!qqBtn.getText().toString().equals("") && qqBtn.getText().toString().length() >= 5) {
				submitAuthent(birthday, tags, nickname, photoFile, voiceFile, qqBtn.getText().toString());
			} else if (qqBtn.getText().toString().equals("") || qqBtn.getText().toString().length() <= 5) {
				Toast.makeText(this, "请输入正确的QQ号码", Toast.LENGTH_SHORT).show();
			}

			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: the layout must be set before initViews looks up views, and loadAll runs
		// before initViews reads UserData labels.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_authent);
		UserData.getInstance().loadAll();
		MessageNotifier.getInstance().setContext(this);
		loadRecordFrames();
		initViews();
		bindListeners();
		// The dim wake lock is created but not acquired here, and onPause releases it only if it
		// is held.
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "info_girl_head_animation");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Label label = tagAdapter.getItem(position);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (wakeLock.isHeld())
			wakeLock.release();
		// Stops any chat audio player still running, then discards an in-progress recording and
		// hides its overlay. Errors from the recorder are ignored.
		if (AudioSettings.isPlaying && AudioSettings.currentPlayer != null) {
			AudioSettings.currentPlayer.stopPlay();
		}
		try {
			if (voiceRecorder.isRecording()) {
				voiceRecorder.discardRecording();
				recordingContainer.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		}
	}

}
