package com.game.hl.view.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of a SwipeMenuListView: the adapter's row view, and right of it, outside the row, the
 * menu items side by side. An offset of n pixels moves both n pixels to the left, so the offset
 * equal to the menu width shows the whole menu.
 */
class SwipeMenuLayout extends ViewGroup {
	private final SwipeMenuListView listView;
	private final SwipeMenu menu;
	private final LinearLayout menuView;
	private View contentView;
	private int menuWidth;
	private int offset;
	private ValueAnimator animator;
	int position;

	SwipeMenuLayout(SwipeMenuListView listView, View contentView, SwipeMenu menu) {
		super(listView.getContext());
		this.listView = listView;
		this.menu = menu;
		this.contentView = contentView;
		addView(contentView);
		menuView = new LinearLayout(getContext());
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			menuView.addView(createItemView(item, i),
					new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
			menuWidth += item.getWidth();
		}
		addView(menuView);
	}

	private View createItemView(SwipeMenuItem item, final int index) {
		Context context = getContext();
		LinearLayout itemView = new LinearLayout(context);
		itemView.setOrientation(LinearLayout.VERTICAL);
		itemView.setGravity(Gravity.CENTER);
		itemView.setBackgroundDrawable(item.getBackground());
		if (item.getIcon() != null) {
			ImageView iconView = new ImageView(context);
			iconView.setImageDrawable(item.getIcon());
			itemView.addView(iconView);
		}
		if (item.getTitle() != null) {
			TextView titleView = new TextView(context);
			titleView.setText(item.getTitle());
			titleView.setGravity(Gravity.CENTER);
			if (item.getTitleSize() > 0) {
				titleView.setTextSize(item.getTitleSize());
			}
			titleView.setTextColor(item.getTitleColor());
			itemView.addView(titleView);
		}
		itemView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listView.onMenuItemClick(SwipeMenuLayout.this, index);
			}
		});
		return itemView;
	}

	View getContentView() {
		return contentView;
	}

	/** Puts the adapter's new row view in place of the old one. */
	void setContentView(View view) {
		if (view != contentView) {
			removeView(contentView);
			contentView = view;
			addView(contentView, 0);
		}
	}

	SwipeMenu getMenu() {
		return menu;
	}

	int getMenuWidth() {
		return menuWidth;
	}

	int getOffset() {
		return offset;
	}

	void setOffset(int newOffset) {
		offset = Math.max(0, Math.min(newOffset, menuWidth));
		contentView.setTranslationX(-offset);
		menuView.setTranslationX(-offset);
	}

	void smoothOpen() {
		smoothTo(menuWidth);
	}

	void smoothClose() {
		smoothTo(0);
	}

	void closeImmediately() {
		if (animator != null) {
			animator.cancel();
		}
		setOffset(0);
	}

	private void smoothTo(int target) {
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofInt(offset, target);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOffset((Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	/** True when x (in this row's coordinates) falls on the visible part of the menu. */
	boolean isOnMenu(float x) {
		return offset > 0 && x >= getWidth() - offset;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		ViewGroup.LayoutParams lp = contentView.getLayoutParams();
		int contentHeightSpec = lp != null && lp.height > 0
				? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : heightMeasureSpec;
		contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), contentHeightSpec);
		int height = contentView.getMeasuredHeight();
		menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		contentView.layout(0, 0, width, height);
		menuView.layout(width, 0, width + menuWidth, height);
	}
}
