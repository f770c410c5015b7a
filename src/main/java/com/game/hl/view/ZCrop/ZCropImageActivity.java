/*
 * Crop screen. onCreate loads the image named by the source extra into a CropImageView, and the
 * confirm path in ConfirmClickListener, CroppedImageUpdater and CropProcessThread ends in
 * onCropFinished. onCropFinished scales and saves the crop and returns the saved paths as the
 * activity result. The fields are package-private so those helper classes can read cropView and
 * write croppedBitmap.
 */
package com.game.hl.view.ZCrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.game.hl.R;
import com.game.hl.activity.BaseActivity;
import com.game.hl.core.KeyValue;
import com.game.hl.utils.BitmapFileSaver;
import com.game.hl.utils.BitmapUtils;

public class ZCropImageActivity extends BaseActivity {
	private Handler handler = new DismissHandler(this);
	CropImageView cropView;
	Button backButton;
	Button nextButton;
	private String sourcePath;
	Bitmap croppedBitmap;

	private void bindViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		nextButton = (Button) findViewById(R.id.title_next);
		cropView = (CropImageView) findViewById(R.id.cropImageView);
	}

	/**
	 * Called on the worker thread. A null crop finishes without setResult, so the caller gets the
	 * default canceled result.
	 */
	final void onCropFinished(Bitmap result) {
		if (result == null) {
			// This runs on CropProcessThread, which has no looper for a toast.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(ZCropImageActivity.this, "", Toast.LENGTH_SHORT).show();
				}
			});
			this.finish();
		} else {
			// Makes a second copy scaled against 400 by 400; both bitmaps are saved before either
			// is recycled.
			Bitmap scaleBitmap = BitmapUtils.scaleBitmap(result, 400, 400, 0,
					false);
			KeyValue pathInfo = BitmapFileSaver.saveBitmapPair(result,
					scaleBitmap, this);
			if (scaleBitmap != null)
				scaleBitmap.recycle();
			if (result != null)
				result.recycle();
			System.gc();
			// Returns the saved path data under the pathInfo extra to the activity that started
			// the crop.
			setResult(RESULT_OK, new Intent().putExtra("pathInfo", pathInfo));
			this.finish();
		}
	}

	private void loadSource(){
		Intent intent = this.getIntent();
		// The source is a URI or path string set by ImagePicker.onPickResult.
		sourcePath = intent.getStringExtra("source");
		cropView.loaderImage(sourcePath);
	}

	
	private void bindListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		nextButton.setOnClickListener(new ConfirmClickListener(this));
	}

	/**
	 * When a screen launched from here returns OK, its data is forwarded unchanged as this
	 * activity's result and the crop screen closes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			 setResult(RESULT_OK, data);
			 finish();
		 }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: views exist only after setContentView, and loadSource and bindListeners
		// both use the views that bindViews finds.
		setContentView(R.layout.activity_cropimage);
		bindViews();
		loadSource();
		bindListeners();
	}
	

}
