/*
 * Gallery whose constructors all enable static child transformations, and whose fling speed is
 * capped at a limit scaled by screen density.
 */
package com.game.hl.view.normal;

import android.content.Context;
import android.graphics.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Gallery;

public class CoverFlow extends Gallery {

	private Camera camera = new Camera();
	private int maxRotation = 50;
	private int cameraDistance = -380;
	private boolean reflectionEnabled = true;

	private boolean zoomEnabled = false;

	public CoverFlow(Context context) {
		super(context);
		this.setStaticTransformationsEnabled(true);
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setStaticTransformationsEnabled(true);
	}

	public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
	}


	/**
	 * Instance initializers run after the superclass constructor returns, so getResources is
	 * already usable here.
	 */
	float density = getResources().getDisplayMetrics().density;
	/**
	 * Cap in pixels per second; for example, at density 2.0 it is 24001.
	 */
	int maxFlingVelocity = (int) (12000 * density + 1);

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.d("OnePageGallery:onFling:", String.format("", velocityX,
				velocityY));
		// Example: a fling of 30000 at density 2.0 reaches Gallery as 24001, and -30000 as -24001;
		// speeds within the cap pass unchanged.
		if (velocityX > maxFlingVelocity) {
			return super.onFling(e1, e2, maxFlingVelocity, velocityY);
		}
		if (velocityX < -maxFlingVelocity) {
			return super.onFling(e1, e2, -maxFlingVelocity, velocityY);
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}
	
}
