/*
 * Static helpers that launch the gallery or camera and then open ZCropImageActivity on the chosen
 * image. captureImage records the planned photo path in capturedImagePath, and onPickResult reads
 * it back when the camera returns. So a caller needs pickImage or captureImage first, then
 * forwards its onActivityResult arguments to onPickResult. The crop activity is started with
 * request code 10.
 */
package com.game.hl.view.ZCrop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.game.hl.AppConfig;
import com.game.hl.R;
import com.game.hl.utils.CommonUtils;

import java.util.Date;

/**
 * 功能：对图片进行裁剪
 */
public class ImagePicker {

	/**
	 * Request codes for startActivityForResult; onPickResult matches on REQUEST_PICK and
	 * REQUEST_CAPTURE.
	 */
	public static int REQUEST_PICK = 1;
	public static int REQUEST_CAPTURE = 2;
	public static int REQUEST_ALT = 3;
	public static String capturedImagePath = "";
	public static String imageDirectory = "";

	/**
	 * 获取图片真实pah
	 */
	public static String getRealPathFromUri(Context context, Uri contentUri) {
		// Stays empty when the query returns no cursor or fails.
		String path = "";
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(contentUri, proj, null,
					null, null);
			if (cursor != null) {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// On an empty cursor moveToFirst fails and getString throws; the catch below then
				// shows the toast and the method returns the empty path.
				cursor.moveToFirst();
				path = cursor.getString(column_index);
			}
		} catch (Exception ex) {
			CommonUtils.showToast(context, "不能选取该图像");
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

	/**
	 * 选取图片
	 */
	public static void pickImage(final Activity activity) {
		// Passes REQUEST_PICK so the result can be routed back through onPickResult.
		Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
		try {
			activity.startActivityForResult(intent, ImagePicker.REQUEST_PICK);
		} catch (UnsupportedOperationException ex) {
			Toast.makeText(activity, R.string.crop__pick_not_supported,
					Toast.LENGTH_SHORT).show();
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(activity, R.string.crop__pick_error,
					Toast.LENGTH_SHORT).show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 处理选图或拍照的结果
	 */
	public static void onPickResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK) {
			Intent imageData = new Intent();
			// The crop activity receives the original URI string, not the resolved file path.
			imageData.putExtra("source", data.getData().toString());
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds-only decoding fills outWidth and outHeight without allocating pixels.
			options.inJustDecodeBounds = true;

			String imagePath = data.getData().toString();
			String realPath = "";
			if (imagePath.startsWith("file://")) {
				realPath = data.getData().toString().replace("file://", "");
			} else {
				realPath = getRealPathFromUri(activity,
						Uri.parse(imagePath));
			}
			BitmapFactory.decodeFile(realPath, options);

			// Rejects images narrower than 250 or shorter than 400 pixels; for example, 300x380
			// fails on height. A failed decode leaves both sizes at -1, so it is rejected too.
			if (options.outWidth < 250 || options.outHeight < 400) {
				CommonUtils.showToast(activity, "请选择尺寸大一些的图片");
				return;
			}
			imageData.setClass(activity,
					com.game.hl.view.ZCrop.ZCropImageActivity.class);
			activity.startActivityForResult(imageData, 10);
		}
		// Camera results skip the size check and use the path saved by captureImage. The request
		// codes differ, so at most one branch runs.
		if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK) {
			Intent imageData = new Intent();
			imageData.putExtra("source", capturedImagePath);
			imageData.setClass(activity,
					ZCropImageActivity.class);
			activity.startActivityForResult(imageData, 10);
		}
	}

	public static void captureImage(Activity activity) {
		try {
			// The file name is the current time in milliseconds plus .jpg.
			String temp_uri = new Date().getTime() + ".jpg";

			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, temp_uri);
			values.put(MediaStore.Images.Media.DESCRIPTION,
					"Image capture by camera");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			// The MediaStore row points at the same file that capturedImagePath names below.
			values.put(MediaStore.Images.Media.DATA, AppConfig.getStorageDir(
					activity, AppConfig.pictureDir) + temp_uri);

			capturedImagePath = "file://"
					+ AppConfig.getStorageDir(activity, AppConfig.pictureDir)
					+ temp_uri;
			// The inserted row's content Uri becomes EXTRA_OUTPUT, so the camera writes the photo
			// there.
			Uri toTack = activity.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, toTack);
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			activity.startActivityForResult(intent, REQUEST_CAPTURE);// 启动照相
		} catch (UnsupportedOperationException ex) {
			Toast.makeText(activity, R.string.crop__pick_not_supported,
					Toast.LENGTH_SHORT).show();
		} catch (ActivityNotFoundException ex) {
			CommonUtils.showToast(activity.getApplicationContext(), activity
					.getResources().getString(R.string.crop__pick_error));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
