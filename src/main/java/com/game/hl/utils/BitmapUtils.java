package com.game.hl.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap helpers for the crop screen.
 */
public class BitmapUtils {

	/**
	 * A copy of src scaled to width x height and turned by rotation degrees (clockwise). When
	 * recycleSrc is true, src is recycled once the copy exists. Returns null for a null src.
	 */
	public static Bitmap scaleBitmap(Bitmap src, int width, int height, int rotation, boolean recycleSrc) {
		if (src == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postScale((float) width / src.getWidth(), (float) height / src.getHeight());
		matrix.postRotate(rotation);
		Bitmap result = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
		if (recycleSrc && result != src) {
			src.recycle();
		}
		return result;
	}
}
