package com.game.hl.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoomable ImageView. The image first fits the view (centred); a pinch zooms between 1x and 4x
 * around the fingers, a double tap toggles 1x and 2.5x, and a zoomed image can be dragged. While
 * zoomed the view keeps the touch from its parent (a ViewPager pages only at 1x). A single tap
 * is a click, so an OnClickListener works as on an ImageView.
 */
public class PhotoView extends ImageView {
	private static final float MIN_SCALE = 1f;
	private static final float MID_SCALE = 2.5f;
	private static final float MAX_SCALE = 4f;

	/** Fits the drawable into the view; zoom and drag are applied on top of it. */
	private Matrix baseMatrix = new Matrix();
	private Matrix suppMatrix = new Matrix();
	private Matrix drawMatrix = new Matrix();
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;
	private float lastX;
	private float lastY;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				float factor = detector.getScaleFactor();
				if (scale * factor < MIN_SCALE) {
					factor = MIN_SCALE / scale;
				} else if (scale * factor > MAX_SCALE) {
					factor = MAX_SCALE / scale;
				}
				suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale();
				float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
				suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
				applyMatrix();
				return true;
			}
		});
		updateBaseMatrix();
	}

	public float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Null while ImageView's constructor sets an android:src drawable.
		if (suppMatrix != null) {
			suppMatrix.reset();
			updateBaseMatrix();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		suppMatrix.reset();
		updateBaseMatrix();
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean changed = super.setFrame(l, t, r, b);
		if (changed) {
			updateBaseMatrix();
		}
		return changed;
	}

	private void updateBaseMatrix() {
		Drawable drawable = getDrawable();
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		baseMatrix.reset();
		if (drawable != null && viewWidth > 0 && viewHeight > 0 && drawable.getIntrinsicWidth() > 0
				&& drawable.getIntrinsicHeight() > 0) {
			RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			RectF target = new RectF(0, 0, viewWidth, viewHeight);
			baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	/**
	 * Keeps the zoomed image over the view: a side smaller than the view is centred, a larger
	 * one may not leave a gap at its edges. Then shows it.
	 */
	private void applyMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		Drawable drawable = getDrawable();
		if (drawable != null) {
			RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
			int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
			float dx = 0;
			float dy = 0;
			if (rect.width() <= viewWidth) {
				dx = (viewWidth - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < viewWidth) {
				dx = viewWidth - rect.right;
			}
			if (rect.height() <= viewHeight) {
				dy = (viewHeight - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < viewHeight) {
				dy = viewHeight - rect.bottom;
			}
			suppMatrix.postTranslate(dx, dy);
			drawMatrix.postTranslate(dx, dy);
		}
		setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		boolean zoomed = getScale() > MIN_SCALE + 0.01f;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// The drag goes on from wherever the first finger that stays down is now.
			int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(index);
			lastY = event.getY(index);
			break;
		case MotionEvent.ACTION_MOVE:
			if (zoomed && !scaleDetector.isInProgress()) {
				suppMatrix.postTranslate(event.getX(0) - lastX, event.getY(0) - lastY);
				applyMatrix();
			}
			lastX = event.getX(0);
			lastY = event.getY(0);
			break;
		}
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(zoomed || scaleDetector.isInProgress()
					|| event.getPointerCount() > 1);
		}
		return true;
	}
}
