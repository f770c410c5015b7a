/*
 * Centred loading dialog with an animated image, built through createDialog. That method records
 * the newest instance in a static field and stores whether it may be cancelled in a static flag
 * shared by every instance. cancel honours the flag, and onWindowFocusChanged starts the frame
 * animation only while an instance is recorded. onDetachedFromWindow clears the record when that
 * instance leaves its window.
 */
package com.game.hl.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.game.hl.R;

public class LeCustomProgressDialog extends Dialog  {  

	private static LeCustomProgressDialog customProgressDialog = null;
	private static RotateAnimation animation;
	
	public LeCustomProgressDialog(Context context) {  
		super(context);  
	}  
	
	public LeCustomProgressDialog(Context context, int theme) {  
		super(context, theme);  
	}  

	/**
	 * Builds a rotation of two full turns around the view's centre that repeats forever at
	 * constant speed.
	 */
	private static void createAnim(){
		animation = new RotateAnimation(0.0f, 720.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(2000); //设置动画持续周期
		animation.setRepeatCount(Animation.INFINITE); //设置重复次数
		animation.setRepeatMode(Animation.RESTART);
	}
	
	
	/**
	 * Static, so each createDialog call changes this setting for every dialog of this class that
	 * is still open.
	 */
	private static boolean mIsCouldClick = true;
	
	public static LeCustomProgressDialog createDialog(Context context, boolean isTouchable){  
		
		mIsCouldClick = isTouchable;
		
		customProgressDialog = new LeCustomProgressDialog(context, R.style.CustomProgressDialog);  

		customProgressDialog.setContentView(R.layout.layout_loading_pro);  
		
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		
		return customProgressDialog;  
	}

	@Override
	public void cancel() {
		// When created as not touchable, back presses and outside touches that route through
		// cancel are ignored.
		if(mIsCouldClick){
			super.cancel();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus){  

		// Focus changes can arrive after the static record was cleared; the animation is then not
		// started.
		if (customProgressDialog == null) {  
			return;  
		}  
			ImageView loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
			AnimationDrawable drawable = (AnimationDrawable) loadingImageView.getBackground();
			drawable.start();
	}  
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Only the recorded instance clears the field, so an older dialog detaching does not drop
		// a newer one.
		if (customProgressDialog == this) {
			customProgressDialog = null;
		}
	}
	
	public  LeCustomProgressDialog  setTitile(String strTitle){
		// Changes nothing and returns the currently recorded instance, which may be null.
		return customProgressDialog;
	}
	
	public  LeCustomProgressDialog setMessage(String strMessage){
		return customProgressDialog;
	}
	
	

}
