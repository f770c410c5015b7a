/*
 * An image view that paints its drawable clipped to a rounded rectangle filling the view, with
 * corner radii read from styled attributes. Each draw scales the drawable's bitmap to the view
 * size and uses it as a clamped shader for drawRoundRect. This replaces the normal ImageView
 * drawing, so scaleType has no effect.
 */
package com.game.hl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.game.hl.ViewStyleables;

public class FilletImageView extends ImageView{
	private Context context;
	/**
	 * Both constructors overwrite these from the attributes, so the starting value of 45 is never
	 * used when drawing; a missing attribute gives 0, which means square corners.
	 */
	private float cornerRadiusX = 45;
	private float cornerRadiusY = 45;
	
	public FilletImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setCustomAttributes(attrs);
	}

	public FilletImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setCustomAttributes(attrs);
	}
	
	private void setCustomAttributes(AttributeSet attrs) {
		TypedArray a;
		// Indexes 0 and 1 of the filletimageview styleable hold the horizontal and vertical radii,
		// read as whole pixel sizes.
		a = context.obtainStyledAttributes(attrs, ViewStyleables.filletimageview);
		cornerRadiusX = a.getDimensionPixelSize(0, 0);
		cornerRadiusY = a.getDimensionPixelSize(1, 0);
		a.recycle();
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {
		// The drawable must be a BitmapDrawable, and the view must have a nonzero size, since
		// createScaledBitmap rejects a width or height of 0.
		BitmapDrawable drawable = (BitmapDrawable) getDrawable();  
		Bitmap bitmap = drawable.getBitmap();
		// A new copy scaled to the view's exact size is made on every draw, ignoring aspect ratio.
		bitmap = Bitmap.createScaledBitmap(bitmap, this.getWidth(), this.getHeight(), false);
		BitmapShader shader = new BitmapShader (bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP); // 创建着色器
		RectF limit = new RectF(0, 0, this.getWidth(), this.getHeight()); // 此处一般为ImageView自身大小，用于提供后续运算用于的限制大小。
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		RectF source = new RectF(0, 0, bitmapWidth, bitmapHeight); // 该处为Bitmap大小
		Matrix matrix = new Matrix();
		// Because the bitmap already has the view's size, source and limit are equal and the
		// CENTER mapping is the identity. For a 200 by 100 view, both rectangles are 200 by 100.
		matrix.setRectToRect(source, limit, Matrix.ScaleToFit.CENTER);
		shader.setLocalMatrix (matrix); // 设置局部变化的矩阵
		Paint paint = new Paint ();
		paint.setAntiAlias(true); // 抗锯齿
		paint.setShader (shader);
		canvas.drawRoundRect (limit, cornerRadiusX, cornerRadiusY, paint); // 绘制圆角矩形
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
