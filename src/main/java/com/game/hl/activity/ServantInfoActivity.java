/*
 * Lets the signed-in user view and edit their own profile: nickname, location and avatar are
 * editable, while account name, review state and level are read-only values taken from the
 * UserSession singleton. onCreate fills every view from the session and registers this activity as
 * the click listener for each active control. Edits stay on screen until the save dialog leads to
 * updateUserInfo, which sends one UpdateUserInfoReq. A new avatar arrives through
 * onActivityResult, which stores the picked paths in pathInfo and shows a downsampled,
 * square-cropped preview. pathInfo is the shared state here: it marks a pending change for the
 * back button and back key, and its key names the file that updateUserInfo uploads.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.KeyValue;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.LogoutResp;
import com.game.hl.entity.reponseBean.UpdateUserInfoResp;
import com.game.hl.entity.requestBean.LogoutReq;
import com.game.hl.entity.requestBean.UpdateUserInfoReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.RoundImageView;
import com.game.hl.view.SildingFinishLinearLayout;
import com.game.hl.view.ZCrop.ImagePicker;
import com.game.hl.view.normal.PromptDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 供灵侍编辑个人信息
 * 
 */
public class ServantInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Read-only labels are filled from UserSession in initViews; the ones wired in setListeners
	 * open other screens or dialogs.
	 */
	private TextView levelText, actText, statusText, onlineStatusText,
			titleText, addPhotoText, modifyPasswordText;
	private Button logoffButton, backButton, sureButton;
	private RoundImageView headImage;
	private RelativeLayout headLayout;
	/**
	 * On back, these edits are compared with the session's nickname and location to detect unsaved
	 * changes.
	 */
	EditText nameEdit, locationEdit;
	/**
	 * Set by a successful pick result with request code 10; non-null means a new avatar is
	 * pending, key is the file uploaded by updateUserInfo and value the path decoded for the
	 * preview.
	 */
	private KeyValue pathInfo;
	/**
	 * Avatar loading options: disk cache only, RGB_565 pixels, power-of-two downsampling and a
	 * placeholder for an empty URI.
	 */
	private DisplayImageOptions displayOptions;

	/**
	 * Decodes the image at the given path, halving the sample size while
	 * both dimensions stay at least 80 pixels.
	 */
	private static void closeQuietly(FileInputStream in) {
		// Any IOException on close is swallowed, so decoding continues with the bitmap already
		// read.
		try {
			in.close();
		} catch (IOException e) {
			// nothing more can be done here
		}
	}

	/**
	 * Returns null when the file cannot be opened; the first pass reads only dimensions, the
	 * second decodes with the chosen power-of-two sample size.
	 */
	private Bitmap decodeSampledBitmap(String string) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A bounds-only decode returns no pixels, just outWidth and outHeight, so the full image
		// is never loaded just to measure it.
		opts.inJustDecodeBounds = true;
		Bitmap bitmap = null;
		try {
			FileInputStream in = new FileInputStream(string);
			bitmap = BitmapFactory.decodeStream(in, null, opts);
			closeQuietly(in);

			int width = opts.outWidth;
			int height = opts.outHeight;
			System.out.println("图片真实" + "高度" + height +

			"宽度" + width);

			// The scale doubles while halving both sides still leaves each at 80 or more: for
			// 1000x600 the steps are 500x300 (scale 2), 250x150 (scale 4), then 125x75 fails, so
			// the decode uses sample size 4 and gives about 250x150. An image under 160 on either
			// side decodes at scale 1.
			int scale = 1;
			while (true) {
				if ((width / 2 < 80) || (height / 2 < 80)) {
					// Fresh options clear inJustDecodeBounds, so this decode returns pixels.
					opts = new BitmapFactory.Options();
					opts.inSampleSize = scale;
					in = new FileInputStream(string);
					bitmap = BitmapFactory.decodeStream(in, null, opts);
					closeQuietly(in);
					// A file that opens but does not decode yields null, which is passed back to
					// the caller.
					if (bitmap == null) {
						break;
					}
					System.out.println("图片缩略图" + "高度" + bitmap.getHeight() +

					"宽度" + bitmap.getWidth());
					break;
				}
				width /= 2;
				height /= 2;
				scale *= 2;
			}
		} catch (FileNotFoundException e) {
			return null;
		}
		return bitmap;

	}

	private void initViews() {
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.talk_pic_user)
				.cacheInMemory(false).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
		backButton = (Button) findViewById(R.id.back_btn);
		sureButton = (Button) findViewById(R.id.me_sure);
		titleText = (TextView) findViewById(R.id.title_bar_title);
		// Giving the title focus keeps the initial focus off the EditTexts.
		titleText.setFocusable(true);
		titleText.setFocusableInTouchMode(true);
		titleText.requestFocus();
		headImage = (RoundImageView) findViewById(R.id.me_head_img);
		headLayout = (RelativeLayout) findViewById(R.id.me_layout_head);
		nameEdit = (EditText) findViewById(R.id.me_info_name_edit);
		statusText = (TextView) findViewById(R.id.me_info_stadus);
		levelText = (TextView) findViewById(R.id.me_level_text);
		actText = (TextView) findViewById(R.id.me_act_text);
		addPhotoText = (TextView) findViewById(R.id.me_add_photo_text);
		modifyPasswordText = (TextView) findViewById(R.id.me_modify_password_text);
		onlineStatusText = (TextView) findViewById(R.id.me_modify_onine_status_text);
		locationEdit = (EditText) findViewById(R.id.me_info_location_edit);
		logoffButton = (Button) findViewById(R.id.me_logoff);

		actText.setText(UserSession.getInstance().getUsername());
		// Auth state codes 0 to 3 map to labels; any other value leaves the layout's own text in
		// place.
		if (UserSession.getInstance().getAuthState().equals("0")) {
			statusText.setText("未申请");
		} else if (UserSession.getInstance().getAuthState().equals("1")) {
			statusText.setText("审核中");
		} else if (UserSession.getInstance().getAuthState().equals("2")) {
			statusText.setText("已通过");
		} else if (UserSession.getInstance().getAuthState().equals("3")) {
			statusText.setText("未通过");
		}
		nameEdit.setText(UserSession.getInstance().getNickname());
		// A missing or empty level shows the first title; otherwise the level must be a numeric
		// string within femaleTitles' bounds, because it is parsed and used as an index, so "2"
		// shows femaleTitles[2].
		if (UserSession.getInstance().getLevel() == null
				|| UserSession.getInstance().getLevel().equals("")) {
			levelText.setText(UserData.getInstance().femaleTitles[0]);
		} else {
			int med = Integer.parseInt(UserSession.getInstance().getLevel());
			levelText.setText(UserData.getInstance().femaleTitles[med]);
		}

		locationEdit.setText(UserSession.getInstance().getLocation());
		ImageLoader.getInstance().displayImage(
				UserSession.getInstance().getUserHead(), headImage,
				displayOptions);
		// Puts the cursor after the last character of the nickname.
		nameEdit.setSelection(nameEdit.getText().toString().length());

		SildingFinishLinearLayout rl = (SildingFinishLinearLayout) findViewById(R.id.sildingFinishLayout);
		// The sliding layout is both the gesture source and the touch view, and
		// ServantInfoFinishListener receives its slide-finish event.
		rl.setOnSildingFinishListener(new ServantInfoFinishListener(this));
		rl.setTouchView(rl);

	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		addPhotoText.setOnClickListener(this);
		modifyPasswordText.setOnClickListener(this);
		logoffButton.setOnClickListener(this);
		onlineStatusText.setOnClickListener(this);
		headLayout.setOnClickListener(this);
	}

	/**
	 * The sure action goes to ExitConfirmListener and cancel to ServantInfoDismissListener, both
	 * given this dialog.
	 */
	private void showLogoutDialog() {
		final PromptDialog dialog = new PromptDialog(this, "提示", "确认退出当前账号吗？");
		dialog.setSureText("确定");
		dialog.setCancelText("取消");
		dialog.setSureListener(new ExitConfirmListener(this, dialog));
		dialog.setCancelListener(new ServantInfoDismissListener(this, dialog));
		dialog.show();
	}

	/**
	 * Shown by the back button and the back key when edits are pending; sure is handled by
	 * DismissAndFinishListener and cancel by DialogCloseListener.
	 */
	private void showUnsavedExitDialog() {
		final PromptDialog dialog = new PromptDialog(this, "注意",
				"您有资料未保存，确认退出吗？");
		dialog.setSureText("确定");
		dialog.setCancelText("取消");
		dialog.setSureListener(new DismissAndFinishListener(this, dialog));
		dialog.setCancelListener(new DialogCloseListener(this, dialog));
		dialog.show();
	}

	/**
	 * Only the sure action is wired, to SaveInfoClickListener with this dialog.
	 */
	private void showSaveConfirmDialog() {
		final PromptDialog dialog2 = new PromptDialog(this, "注意", "是否保存此次编辑");
		dialog2.setSureText("确定");
		dialog2.setCancelText("取消");
		dialog2.setSureListener(new SaveInfoClickListener(this, dialog2));
		dialog2.show();
	}

	private void openHeadPicker() {
		// Posts AvatarPickerRunnable to the UI thread.
		runOnUiThread(new AvatarPickerRunnable(this));

	}

	public void logout() {
		// The progress HUD appears before the request goes out, and LogoutCallback handles the
		// LogoutResp.
		showProgressHUD("");
		RequestHelper.getInstance().send(this, new LogoutReq(),
				LogoutResp.class, new LogoutCallback(this));
	}

	/**
	 * message and location are always sent as given, while the nickname and head file may be null;
	 * with an unchanged nickname and no picked avatar, only message and location carry values.
	 */
	public void updateUserInfo(String displayName, String message,
			String location) {
		String nicknameStr = null;
		File headFile = null;

		// only send the nickname when it was changed
		if (!displayName.equals(UserSession.getInstance().getNickname())) {
			nicknameStr = displayName;
		}

		if (pathInfo != null) {
			// The upload uses pathInfo.key, not the value path decoded for the preview.
			headFile = new File(pathInfo.key);
		}

		showProgressHUD("");
		// SaveInfoCallback receives the submitted name, message and file together with the
		// response.
		RequestHelper.getInstance().send(
				this,
				new UpdateUserInfoReq(nicknameStr, null, message, location,
						null, null, headFile, null, null),
				UpdateUserInfoResp.class,
				new SaveInfoCallback(this, displayName, message, headFile));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to ImagePicker first, before request code 10 is handled here.
		ImagePicker.onPickResult(this, requestCode, resultCode, data);

		switch (requestCode) {
		case 10:
			if (resultCode == RESULT_OK) {
				// pathInfo is kept even if the preview decode below fails, so back still reports
				// unsaved changes.
				pathInfo = (KeyValue) data.getSerializableExtra("pathInfo");
				if (pathInfo != null) {
					Bitmap bitmap = decodeSampledBitmap(pathInfo.value);
					if (bitmap == null) {
						break;
					}
					Matrix m = new Matrix();

					// crop to a square of the shorter side
					int x = bitmap.getWidth();
					int y = bitmap.getHeight();
					if (x >= y) {
						x = y;
					}
					// The square is cut from the top-left corner with an identity matrix: a
					// 250x150 preview becomes 150x150 from its left edge, and a 150x250 one keeps
					// its top 150 rows.
					Bitmap cropBitmap = Bitmap.createBitmap(bitmap, 0, 0, x, x,
							m, true);
					headImage.setImageBitmap(cropBitmap);
					headImage.invalidate();
				}
			}
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.me_sure:
			showSaveConfirmDialog();
			break;
		case R.id.me_layout_head:
			openHeadPicker();
			break;
		case R.id.back_btn:
			// Checks the nickname, then the pending avatar, then the location; the first
			// difference shows the unsaved dialog, otherwise the screen closes. onKeyDown repeats
			// this check for the hardware back key.
			if (!UserSession.getInstance().getNickname()
					.equals(nameEdit.getText().toString())) {
				showUnsavedExitDialog();
			} else if (pathInfo != null) {
				showUnsavedExitDialog();
			} else if (!UserSession.getInstance().getLocation()
					.equals(locationEdit.getText().toString())) {
				showUnsavedExitDialog();
			} else {
				finish();
			}
			break;
		case R.id.me_modify_password_text:
			Intent i = new Intent();
			i.setClass(this, ChangePWActivity.class);
			startActivity(i);
			break;
		case R.id.me_logoff:
			CommonUtils.trackEvent(this, "点击退出登录按钮");
			showLogoutDialog();
			break;
		case R.id.me_add_photo_text:
			Intent j = new Intent();
			j.setClass(this, ServantAddPhotoActivity.class);
			startActivity(j);
			break;
		case R.id.me_modify_onine_status_text:
			Intent k = new Intent();
			k.setClass(this, ChangeOnlineStatusActivity.class);
			startActivity(k);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_girlinfo);
		// Registers this activity with MessageNotifier before the views are built.
		MessageNotifier.getInstance().setContext(this);
		// initViews must run before setListeners, which uses the views that initViews assigns.
		initViews();
		setListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the system does not close the screen by itself
		// while the unsaved dialog is open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!UserSession.getInstance().getNickname()
					.equals(nameEdit.getText().toString())) {
				showUnsavedExitDialog();
			} else if (pathInfo != null) {
				showUnsavedExitDialog();
			} else if (!UserSession.getInstance().getLocation()
					.equals(locationEdit.getText().toString())) {
				showUnsavedExitDialog();
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
