package com.game.hl.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: the current item sits in the middle between two lines, with its neighbours
 * above and below fading out. A drag or fling scrolls the items and the wheel settles on the
 * nearest one. A cyclic wheel goes from the last item back to the first.
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private NumericWheelAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private String label;
	private List<OnWheelChangedListener> changedListeners = new ArrayList<OnWheelChangedListener>();

	private Paint itemPaint;
	private Paint labelPaint;
	private Paint linePaint;
	private int itemHeight;

	/** Pixels the items are moved up from the rest position of currentItem. */
	private float scrollingOffset = 0;
	private float lastTouchY;
	private Scroller scroller;
	private int lastScrollerY;
	private boolean snapping;
	private VelocityTracker velocityTracker;
	private int minimumFlingVelocity;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		float density = context.getResources().getDisplayMetrics().density;
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextSize(20 * scaledDensity);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		itemPaint.setColor(Color.BLACK);
		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setTextSize(16 * scaledDensity);
		labelPaint.setTextAlign(Paint.Align.LEFT);
		labelPaint.setColor(Color.BLACK);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.GRAY);
		linePaint.setStrokeWidth(density);
		itemHeight = (int) (itemPaint.getTextSize() * 2);
		scroller = new Scroller(context);
		minimumFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		// A shorter adapter (31 days to 28) keeps the selection on its last item.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(adapter.getItemsCount() - 1, 0);
		}
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (cyclic) {
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		scroller.forceFinished(true);
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChanged(old, currentItem);
		}
		invalidate();
	}

	public void addChangedListener(OnWheelChangedListener listener) {
		changedListeners.add(listener);
	}

	private void notifyChanged(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changedListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private String getItemText(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return null;
		}
		if (cyclic) {
			index = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			return null;
		}
		return adapter.getItem(index);
	}

	private float getMaxItemWidth() {
		int count = getItemsCount();
		float width = 0;
		if (count > 0) {
			width = Math.max(itemPaint.measureText(adapter.getItem(0)),
					itemPaint.measureText(adapter.getItem(count - 1)));
		}
		return width;
	}

	private float getLabelWidth() {
		if (label == null || label.length() == 0) {
			return 0;
		}
		return labelPaint.measureText(label) + labelPaint.getTextSize() / 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wantedWidth = (int) (getMaxItemWidth() + getLabelWidth() + itemPaint.getTextSize() * 2)
				+ getPaddingLeft() + getPaddingRight();
		int wantedHeight = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
				resolveSize(wantedHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		float itemWidth = getMaxItemWidth();
		float labelWidth = getLabelWidth();
		float itemCenterX = getPaddingLeft()
				+ (width - getPaddingLeft() - getPaddingRight() - itemWidth - labelWidth) / 2f + itemWidth / 2f;

		canvas.drawLine(0, centerY - itemHeight / 2f, width, centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, width, centerY + itemHeight / 2f, linePaint);

		Paint.FontMetrics metrics = itemPaint.getFontMetrics();
		float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
		float halfHeight = getHeight() / 2f;
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int k = -half; k <= half; k++) {
			String text = getItemText(currentItem + k);
			if (text == null) {
				continue;
			}
			float y = centerY + k * itemHeight - scrollingOffset;
			float distance = Math.abs(y - centerY);
			float fade = 1f - Math.min(distance / halfHeight, 1f);
			itemPaint.setAlpha((int) (255 * (0.25f + 0.75f * fade)));
			canvas.drawText(text, itemCenterX, y + baselineShift, itemPaint);
		}
		itemPaint.setAlpha(255);
		if (labelWidth > 0) {
			canvas.drawText(label, itemCenterX + itemWidth / 2f + labelPaint.getTextSize() / 4,
					centerY + baselineShift, labelPaint);
		}
	}

	/**
	 * Moves the items by delta pixels (positive moves them up, towards later items) and steps
	 * the current item each time a whole item height is passed. Returns false when a non-cyclic
	 * wheel hit its first or last item.
	 */
	private boolean scrollBy(float delta) {
		int count = getItemsCount();
		if (count == 0) {
			return false;
		}
		boolean inside = true;
		int old = currentItem;
		scrollingOffset += delta;
		while (scrollingOffset >= itemHeight / 2f) {
			if (!cyclic && currentItem >= count - 1) {
				break;
			}
			currentItem = cyclic ? (currentItem + 1) % count : currentItem + 1;
			scrollingOffset -= itemHeight;
		}
		while (scrollingOffset <= -itemHeight / 2f) {
			if (!cyclic && currentItem <= 0) {
				break;
			}
			currentItem = cyclic ? (currentItem - 1 + count) % count : currentItem - 1;
			scrollingOffset += itemHeight;
		}
		if (!cyclic) {
			if (currentItem == 0 && scrollingOffset < 0) {
				scrollingOffset = 0;
				inside = false;
			} else if (currentItem == count - 1 && scrollingOffset > 0) {
				scrollingOffset = 0;
				inside = false;
			}
		}
		if (old != currentItem) {
			notifyChanged(old, currentItem);
		}
		invalidate();
		return inside;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			snapping = false;
			lastTouchY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			scrollBy(lastTouchY - event.getY());
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (Math.abs(velocity) > minimumFlingVelocity) {
				snapping = false;
				lastScrollerY = 0;
				scroller.fling(0, 0, 0, (int) -velocity, 0, 0, -itemHeight * 1000, itemHeight * 1000);
			} else {
				startSnap();
			}
			invalidate();
			break;
		}
		return true;
	}

	private void startSnap() {
		snapping = true;
		lastScrollerY = 0;
		int distance = Math.round(-scrollingOffset);
		if (distance != 0) {
			scroller.startScroll(0, 0, 0, distance, 200);
		} else {
			scrollingOffset = 0;
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			boolean inside = scrollBy(y - lastScrollerY);
			lastScrollerY = y;
			if (!inside && !snapping) {
				scroller.forceFinished(true);
			}
			if (scroller.isFinished()) {
				if (snapping) {
					scrollingOffset = 0;
					snapping = false;
				} else {
					startSnap();
				}
			}
			invalidate();
		}
	}
}
