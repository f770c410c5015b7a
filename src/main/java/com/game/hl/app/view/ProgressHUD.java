/*
 * Centred progress dialog with a spinner and an optional message, created and shown in one step by
 * show. Each instance owns a Handler and a Runnable made in init. show posts the Runnable so the
 * dialog closes itself after delayTime, and dismiss removes the pending Runnable once the dialog
 * is hidden. onWindowFocusChanged starts the spinner, and setMessage can reveal the message view
 * later.
 */
package com.game.hl.app.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.hl.R;

public class ProgressHUD extends Dialog {

	/**
	 * 30000 ms, so an open dialog closes on its own after 30 seconds.
	 */
	private static int delayTime = 30000;
	private Runnable mRunnable;
	private Handler mHandler;

	public ProgressHUD(Context context) {
		super(context);
		init();
	}

	public ProgressHUD(Context context, int theme) {
		super(context, theme);
		init();
	}

	@SuppressLint("HandlerLeak")
	private void init() {
		// The Handler binds to the looper of the thread that constructs the dialog, so the timeout
		// runs on that thread.
		mHandler = new Handler();
		mRunnable = new Runnable() {
			@Override
			public void run() {
				// The check skips dismissing a dialog that is already closed.
				if (ProgressHUD.this.isShowing()) {
					ProgressHUD.this.dismiss();
				}
			}
		};
	}

	public static ProgressHUD show(Context context, CharSequence message,
			boolean indeterminate, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		ProgressHUD dialog = null;
		try {
			dialog = new ProgressHUD(context, R.style.ProgressHUD);
			dialog.setTitle("");
			dialog.setContentView(R.layout.progress_hud);
			// A null or empty message hides the text view, leaving the spinner alone.
			if (message == null || message.length() == 0) {
				dialog.findViewById(R.id.message).setVisibility(View.GONE);
			} else {
				TextView txt = (TextView) dialog.findViewById(R.id.message);
				txt.setText(message);
			}
			dialog.setCancelable(cancelable);
			dialog.setOnCancelListener(cancelListener);
			// The indeterminate argument only decides whether a touch outside closes the dialog.
			dialog.setCanceledOnTouchOutside(indeterminate);
			dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// 0.2 keeps the background only lightly dimmed.
			lp.dimAmount = 0.2f;
			dialog.getWindow().setAttributes(lp);
			dialog.show();
			
			// close the dialog automatically after delayTime ms
			dialog.mHandler.postDelayed(dialog.mRunnable, delayTime);

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while building or showing the dialog returns null, so callers must check
			// the result.
			dialog = null;
		}

		return dialog;
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The timeout is removed only once the dialog is actually hidden.
		if(!isShowing()){
			mHandler.removeCallbacks(mRunnable);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
		AnimationDrawable spinner = (AnimationDrawable) imageView
				.getBackground();
		spinner.start();
	}

	public void setMessage(CharSequence message) {
		// A null or empty message leaves the current text and its visibility untouched.
		if (message != null && message.length() > 0) {
			findViewById(R.id.message).setVisibility(View.VISIBLE);
			TextView txt = (TextView) findViewById(R.id.message);
			txt.setText(message);
			txt.invalidate();
		}
	}
}
