/*
 * Collects a servant application: an avatar picked through ImagePicker and returned as request 10,
 * a birthday from DateTimePicker, a gender from two linked checkboxes, chosen tags, a recorded
 * voice clip and a QQ number, then sends them as one ServantApplyReq. onCreate resets "auth_state"
 * to "0", builds the views, then binds listeners, in that order. The VoiceRecorder shares the
 * handler field. The submit click checks each input in turn and stops at the first failure with a
 * toast. Playback of the clip goes through playVoice and stopPlaying, which share the player, the
 * listen animation and the static playing flag.
 */
package com.game.hl.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.game.hl.entity.reponseBean.ServantApplyResp;
import com.game.hl.entity.requestBean.ServantApplyReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.game.hl.view.DateTimePicker;
import com.game.hl.view.ZCrop.ImagePicker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

public class AuthentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener {

	private ImageView voiceIcon;
	private CheckBox manCheck;
	private CheckBox womanCheck;
	private LinearLayout manLayout;
	private LinearLayout womanLayout;
	private Button backButton;
	private Button submitButton;
	private Button pressToSpeakButton;
	ImageView pressToSpeakImage;
	View listenButton;
	private ImageView photoView;
	private GridView tagGrid;
	private TagGridAdapter tagAdapter;
	private EditText qqEdit;
	TextView birthdayView;
	private DateTimePicker birthdayPicker;
	SimpleDateFormat dateFormat;
	/**
	 * Filled from the "pathInfo" extra of request 10; value is the image file uploaded on submit,
	 * and both key and value are decoded as thumbnails.
	 */
	private KeyValue capturedPaths;

	String nickname;
	int counter = 0;
	/**
	 * Gates both the listen button and submit; a voice file path alone is not enough to submit.
	 */
	boolean recorded = false;
	MediaPlayer player = null;
	private AnimationDrawable listenAnimation = null;
	String gender = "2";// 2女，1男
	PowerManager.WakeLock wakeLock;

	VoiceRecorder voiceRecorder;
	Drawable[] recordFrames;
	TextView recordingHint;
	ImageView micImage;
	View recordingContainer;
	String birthday;

	/**
	 * Passed to the VoiceRecorder in bindListeners, so recorder messages arrive through
	 * AuthentImageHandler.
	 */
	private Handler handler = new AuthentImageHandler(this);

	/**
	 * 加载预览图
	 * 
	 * @param path
	 * @return
	 */
	private Bitmap loadThumbnail(String path) {
		// Returns null when the file cannot be opened or read, because the IOException is
		// swallowed, or when the sampled decode fails.
		Bitmap bitmap = null;
		Options opts;
		try {
			opts = new Options();
			// First pass decodes only the bounds into outWidth and outHeight, so no pixels are
			// allocated.
			opts.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(path);
			BitmapFactory.decodeStream(in, null, opts);
			in.close();
			int width = opts.outWidth;
			int height = opts.outHeight;
			float size = 80;
			int degree = 1;
			System.out.println("图片真实高度" + height + "宽度" + width);
			// Doubles the sample size while both halved sides stay at least 80; for 1000x600 it
			// goes 500x300 (2), then 250x150 (4), and stops because 150/2 is 75, so the decode is
			// about 250x150.
			while ((width / 2 >= size) && (height / 2 >= size)) {
				width /= 2;
				height /= 2;
				degree *= 2;
			}
			// A fresh Options is needed because the first one still has inJustDecodeBounds set and
			// would return no bitmap.
			opts = new Options();
			opts.inSampleSize = degree;
			in = new FileInputStream(path);
			bitmap = BitmapFactory.decodeStream(in, null, opts);
			in.close();
			if (bitmap != null) {
				System.out.println("图片缩略图高度" + bitmap.getHeight() + "宽度" + bitmap.getWidth());
			}
		} catch (IOException ex) {
		}
		return bitmap;
	}

	/**
	 * Builds the nine recordFrames drawables in order 01 to 09; onCreate calls it before initViews
	 * and bindListeners so the array exists before the recorder starts.
	 */
	private void loadRecordFrames() {
		recordFrames = new Drawable[] { getResources().getDrawable(R.drawable.record_animate_01), //
				getResources().getDrawable(R.drawable.record_animate_02), //
				getResources().getDrawable(R.drawable.record_animate_03), //
				getResources().getDrawable(R.drawable.record_animate_04), //
				getResources().getDrawable(R.drawable.record_animate_05), //
				getResources().getDrawable(R.drawable.record_animate_06), //
				getResources().getDrawable(R.drawable.record_animate_07), //
				getResources().getDrawable(R.drawable.record_animate_08), //
				getResources().getDrawable(R.drawable.record_animate_09), };
	}

	/**
	 * Must run after initViews, since every view it touches is looked up there.
	 */
	private void bindListeners() {
		voiceRecorder = new VoiceRecorder(handler);
		pressToSpeakButton.setOnTouchListener(new VoiceRecordTouchListener(this));
		submitButton.setOnClickListener(this);
		listenButton.setOnClickListener(this);
		tagGrid.setOnItemClickListener(this);
		birthdayView.setOnClickListener(this);
		photoView.setOnClickListener(this);
		manLayout.setOnClickListener(this);
		womanLayout.setOnClickListener(this);
		manCheck.setOnCheckedChangeListener(this);
		womanCheck.setOnCheckedChangeListener(this);
	}

	/**
	 * Needs setContentView and UserData.loadAll first, because it finds views in the layout and
	 * hands UserData labels to the tag adapter.
	 */
	private void initViews() {
		birthdayPicker = new DateTimePicker(this, 0, UserSession.getInstance().getBirthday());
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		micImage = (ImageView) findViewById(R.id.mic_image);
		recordingHint = (TextView) findViewById(R.id.recording_hint);
		recordingContainer = findViewById(R.id.recording_container);
		backButton = (Button) findViewById(R.id.back_btn);
		pressToSpeakButton = (Button) findViewById(R.id.au_btn_press_to_speak);
		pressToSpeakImage = (ImageView) findViewById(R.id.au_btn_press_to_speak_image);
		voiceIcon = (ImageView) findViewById(R.id.iv_voice);
		listenButton = findViewById(R.id.au_btn_press_to_listen);
		submitButton = (Button) findViewById(R.id.authent_submit);
		photoView = (ImageView) findViewById(R.id.authent_photo_imag);
		birthdayView = (TextView) findViewById(R.id.authent_data_btn);
		qqEdit = (EditText) findViewById(R.id.authent_qq_btn);
		manCheck = (CheckBox) findViewById(R.id.authent_ck_man);
		womanCheck = (CheckBox) findViewById(R.id.authent_ck_woman);
		manLayout = (LinearLayout) findViewById(R.id.layout_authent_man);
		womanLayout = (LinearLayout) findViewById(R.id.layout_authent_woman);
		tagGrid = (GridView) findViewById(R.id.girl_tag_list);
		tagAdapter = new TagGridAdapter(this, this, UserData.getInstance().labels);
		tagGrid.setAdapter(tagAdapter);
		// An empty session birthday falls back to "1988-08-08"; the birthday field set here is
		// what submit sends unless the date picker changes it.
		if ("".equals(UserSession.getInstance().getBirthday())) {
			birthdayView.setText("1988-08-08");
			birthday = "1988-08-08";
		} else {
			birthdayView.setText(UserSession.getInstance().getBirthday());
			birthday = UserSession.getInstance().getBirthday();
		}
		backButton.setOnClickListener(new AuthentBackListener(this));
	}

	List<Boolean> tagChecked;

	private void startListenAnimation() {

		// The animation resource becomes the drawable, so getDrawable must return an
		// AnimationDrawable for the cast to hold; stopPlaying later calls stop on this same
		// object.
		voiceIcon.setImageResource(R.anim.voice_authent_listen_icon);
		listenAnimation = (AnimationDrawable) voiceIcon.getDrawable();
		listenAnimation.start();
	}

	private void showPhotoDialog() {
		AlertDialog dialog = null;
		// The dialog is a local set to null just above, so a new one is built on every call.
		if (dialog == null) {
			// Item 0 is the album and item 1 the camera; AvatarPickDialogListener receives the
			// chosen index.
			dialog = new AlertDialog.Builder(this).setItems(new String[] { "相册", "拍照" }, new AvatarPickDialogListener(this)).create();
		}
		if (!dialog.isShowing())
			dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.authent_photo_imag:
			showPhotoDialog();
			break;
		case R.id.authent_data_btn:
			birthdayPicker.showDatePicker(new DatePickCallback(this));
			break;
		case R.id.layout_authent_woman:
			// Setting the boxes also fires onCheckedChanged, which writes the same gender value,
			// so both paths agree.
			gender = "2";
			manCheck.setChecked(false);
			womanCheck.setChecked(true);
			break;
		case R.id.layout_authent_man:
			gender = "1";
			manCheck.setChecked(true);
			womanCheck.setChecked(false);
			break;
		case R.id.authent_submit:
			if (capturedPaths==null) {
				Toast.makeText(this, "请设置头像", 0).show();
				break;
			}
			// Tag ids are 1-based positions in tagChecked; with flags true, false, true the string
			// becomes "1,3," and is trimmed to "1,3" below.
			String tags = "";
			int i = 1;
			int tag_number = 0;
			for (Boolean b : tagChecked) {
				if (b) {
					tags += i + ",";
					++tag_number;
				}
				++i;
			}
			if (tag_number < 1) {
				Toast.makeText(this, "标签数量不能低于一个", 0).show();
				break;
			}
			// The value path of capturedPaths is the uploaded image; the key path is only used for
			// a thumbnail.
			File imageFile = new File(capturedPaths.value);
			String voicePath = voiceRecorder.getVoiceFilePath();
			if (CommonUtils.isBlank(voicePath)) {
				Toast.makeText(this, "请录制语音", 0).show();
				break;
			}
			if (!recorded) {
				Toast.makeText(this, "请录制语音", 0).show();
				break;
			}
			// A length under 5 already covers the empty string; any five or more characters pass.
			if (qqEdit.getText().toString().equals("") || qqEdit.getText().toString().length() < 5) {
				Toast.makeText(this, "请输入正确的QQ号码", 0).show();
				break;
			}
			File voiceFile = new File(voicePath);
			// Drops the trailing comma; the tag count check above guarantees at least one "n," so
			// the string is never empty here.
			tags = tags.substring(0, tags.length() - 1);

			submitApply(birthday, tags, nickname, imageFile, voiceFile, qqEdit.getText().toString());
			break;
		case R.id.au_btn_press_to_listen:
			if (recorded) {
				// The static playing flag stops a second MediaPlayer from starting while one is
				// running.
				if (!playing)
					playVoice(voiceRecorder.getVoiceFilePath());
			} else {
				Toast.makeText(this, "请先录制语音", 0).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Static, so the flag is shared by every instance of this activity; playVoice sets it true
	 * just before start and stopPlaying sets it false.
	 */
	private static boolean playing = false;

	/**
	 * listenAnimation must already be set by startListenAnimation, since it is stopped without a
	 * null check.
	 */
	public void stopPlaying() {
		listenAnimation.stop();
		voiceIcon.setImageResource(R.drawable.authent_voice_playing);
		listenButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.authent_btn_listen_normal));
		// The player is released but the field keeps the reference; playVoice always creates a new
		// one.
		if (player != null) {
			player.stop();
			player.release();
		}
		// Resetting to MODE_NORMAL undoes the MODE_IN_CALL set when playback went to the earpiece.
		playing = false;
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
	}

	public void playVoice(String filePath) {
		// A missing file makes the call do nothing, with no toast.
		if (new File(filePath).exists()) {
			AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
			player = new MediaPlayer();
			// The chat speaker option picks the route: speaker with STREAM_RING, or earpiece with
			// MODE_IN_CALL and STREAM_VOICE_CALL; the stream type is set before setDataSource and
			// prepare.
			if (EMChatManager.getInstance().getChatOptions().getUseSpeaker())
			{
				audioManager.setMode(AudioManager.MODE_NORMAL);
				audioManager.setSpeakerphoneOn(true);
				player.setAudioStreamType(AudioManager.STREAM_RING);
			} else {
				audioManager.setSpeakerphoneOn(false);// 关闭扬声器
				// 把声音设定成Earpiece（听筒）出来，设定为正在通话中
				audioManager.setMode(AudioManager.MODE_IN_CALL);
				player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			}
			listenButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.authent_btn_listen_click));

			// 播放
			try {
				player.setDataSource(filePath);
				player.prepare();
				player.setOnCompletionListener(new AuthentVideoCompletionListener(this));
				playing = true;
				player.start();

				startListenAnimation();

			} catch (Exception e) {
				// Any exception from setDataSource, prepare or start releases the player and drops
				// the reference.
				player.release();
				player = null;
			}
		}
	}

	/**
	 * The gender comes from the field, not a parameter. AuthentResponseListener stores "auth_state"
	 * as "1" on success and closes the screen.
	 */
	public void submitApply(String birthdat, String tags, String nickname, File image, File voice, String qq) {
		CommonUtils.trackEvent(this, "点击立即认证按钮");
		// The HUD goes up before the request; AuthentResponseListener receives the QQ number and
		// the activity for the reply.
		showProgressHUD("");
		RequestHelper.getInstance().send(this, new ServantApplyReq(birthdat, tags, gender, nickname, image, voice, qq), ServantApplyResp.class, new AuthentResponseListener(this, qq));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ImagePicker sees every result first. Request 10, from ZCropImageActivity, is handled
		// below.
		ImagePicker.onPickResult(this, requestCode, resultCode, data);

		if (requestCode == 10 && resultCode == android.app.Activity.RESULT_OK) {
			// capturedPaths is assigned before the decode checks, so a failed thumbnail still
			// leaves the paths set for submit.
			capturedPaths = (KeyValue) data.getSerializableExtra("pathInfo");
			if (capturedPaths != null) {
				Bitmap bitmap = loadThumbnail(capturedPaths.value);
				Bitmap bitmap1 = loadThumbnail(capturedPaths.key);
				// Both thumbnails must decode; if either fails the preview is left unchanged.
				if (bitmap == null || bitmap1 == null) {
					return;
				}
				Log.i("dsasfsfsfsf", "bitmap.getWidth()" + bitmap.getWidth());
				Log.i("dsasfsfsfsf", "bitmap.getHeight()" + bitmap.getHeight());
				Log.i("dsasfsfsfsf", "bitmap1.getWidth()" + bitmap1.getWidth());
				Log.i("dsasfsfsfsf", "bitmap1.getHeight()" + bitmap1.getHeight());

				Matrix matrix = new Matrix();
				int srcWidth = bitmap.getWidth();
				int srcHeight = bitmap.getHeight();
				// Crops the top-left square whose side is the shorter edge; a 250x150 thumbnail
				// becomes 150x150, and the identity matrix adds no scaling.
				if (srcWidth < srcHeight)
					srcHeight = srcWidth;
				else
					srcWidth = srcHeight;
				Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
				photoView.setImageBitmap(bitmap2);
				photoView.invalidate();
			}
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Keeps exactly one box checked: unchecking one checks the other. setChecked only fires
		// the listener when the state changes, so each nested call ends after at most one more
		// pass.
		if (buttonView == manCheck) {
			if (isChecked) {
				gender = "1";
				manCheck.setChecked(true);
				womanCheck.setChecked(false);
			} else {
				gender = "2";
				manCheck.setChecked(false);
				womanCheck.setChecked(true);
			}
		}
		if (buttonView == womanCheck) {
			if (isChecked) {
				gender = "2";
				manCheck.setChecked(false);
				womanCheck.setChecked(true);
			} else {
				gender = "1";
				manCheck.setChecked(true);
				womanCheck.setChecked(false);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authent);
		// Loaded before initViews, which builds the tag adapter from UserData labels.
		UserData.getInstance().loadAll();
		MessageNotifier.getInstance().setContext((Context) this);
		loadRecordFrames();
		// Every entry marks the state as "0"; per the submitApply note, a successful reply sets it
		// to "1".
		Prefs.putString("auth_state", "0");
		initViews();
		bindListeners();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The wake lock is only created here; onPause releases it only if something acquired it.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "info_girl_head_animation");
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		Label i = tagAdapter.getItem(position);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (wakeLock.isHeld())
			wakeLock.release();
		if (AudioSettings.isPlaying)
			if (AudioSettings.currentPlayer != null)
				AudioSettings.currentPlayer.stopPlay();
		// Any exception from the recorder or the hint view is ignored so onPause always completes.
		try {
			// stop the recorder
			if (voiceRecorder.isRecording()) {
				voiceRecorder.discardRecording();
				recordingContainer.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		}
	}

}
