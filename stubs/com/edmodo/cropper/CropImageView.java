// Stand-in for the image cropper's CropImageView (served only as an AAR, and the app calls a
// loaderImage(String) that no release has): shows the image of a uri string (file://, content://,
// as ImagePicker passes them) or file path and returns the part inside the crop frame. No frame
// is set by the app, so the frame is the whole image.
package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {
	/** Larger images are decoded at a power-of-two fraction of their size. */
	private static final int MAX_SIDE = 2048;
	private final ImageView mImageView;
	private Bitmap mBitmap;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mImageView = new ImageView(context);
		mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void loaderImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(path, options);
		options.inSampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		mBitmap = decode(path, options);
		mImageView.setImageBitmap(mBitmap);
	}

	private Bitmap decode(String path, BitmapFactory.Options options) {
		Uri uri = Uri.parse(path);
		if ("content".equals(uri.getScheme())) {
			try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
				return BitmapFactory.decodeStream(in, null, options);
			} catch (IOException | RuntimeException e) {
				return null;
			}
		}
		return BitmapFactory.decodeFile("file".equals(uri.getScheme()) ? uri.getPath() : path, options);
	}

	/** A new bitmap of the image inside the crop frame (the caller recycles it), or null when no image is shown. */
	public Bitmap getCroppedImage() {
		if (mBitmap == null) {
			return null;
		}
		return mBitmap.copy(Bitmap.Config.ARGB_8888, false);
	}
}
