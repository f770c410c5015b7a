/*
 * Runs UpdateAuthentActivity.downloadBitmap on the first URL off the UI thread, crops the result,
 * then sets it on photoImage on the UI thread. Any exception yields null, which leaves the current
 * image unchanged.
 */
package com.game.hl.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

/**
 * Downloads the saved photo of UpdateAuthentActivity and shows its square crop.
 */
class AuthentPhotoTask extends AsyncTask<String, Void, Bitmap> {
	final UpdateAuthentActivity activity;

	AuthentPhotoTask(UpdateAuthentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			Bitmap bm = UpdateAuthentActivity.downloadBitmap(urls[0]);
			Matrix matrix = new Matrix();
			int w = bm.getWidth();
			int h = bm.getHeight();
			// The side is the shorter edge, taken from the top-left corner with the identity
			// matrix, so nothing is scaled: a 300x400 photo gives a 300x300 crop.
			int dwh = w < h ? w : h;
			return Bitmap.createBitmap(bm, 0, 0, (int) (dwh), (int) (dwh), matrix, true);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			activity.photoImage.setImageBitmap(bitmap);
		}
	}
}
