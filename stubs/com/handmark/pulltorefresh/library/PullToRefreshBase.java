// Stand-in for the pull-to-refresh library's PullToRefreshBase (served only as apklib): a
// vertical LinearLayout wrapping the refreshable view between a header and a footer label.
// A touch drag down at the top of the view (modes PULL_FROM_START, BOTH) or up at its bottom
// (PULL_FROM_END, BOTH) further than the label's threshold, released, starts a refresh: the
// listener's onRefresh / onPullDownToRefresh / onPullUpToRefresh runs, and the label shows the
// refreshing text until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/** The finger moves this many times the label's pull distance. */
	static final float FRICTION = 2.0f;
	/** Pull distance past which a release refreshes, in dp. */
	static final int THRESHOLD_DP = 60;

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	T mRefreshableView;
	private final LoadingLayout mHeader;
	private final LoadingLayout mFooter;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;
	private final int mTouchSlop;
	private final float mThreshold;
	private float mInitialY;
	private boolean mBeingDragged;
	private boolean mRefreshing;
	private LoadingLayout mPulled;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mThreshold = THRESHOLD_DP * context.getResources().getDisplayMetrics().density;
		// The label texts are fixed here, where the library reads them from its own string
		// resources.
		mHeader = new LoadingLayout(context, "\u4e0b\u62c9\u5237\u65b0");
		mFooter = new LoadingLayout(context, "\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a");
		mRefreshableView = createRefreshableView(context, attrs);
		// The library's XML attribute ptrMode (declared in res/values/attrs_ptr.xml) sets the mode.
		for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
			if ("ptrMode".equals(attrs.getAttributeName(i))) {
				mMode = Mode.values()[attrs.getAttributeIntValue(i, 1)];
			}
		}
		super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its first line (a pull down may start). */
	protected abstract boolean isReadyForPullStart();

	/** True when the refreshable view shows its last line (a pull up may start). */
	protected abstract boolean isReadyForPullEnd();

	/** Children declared in XML go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (mRefreshableView instanceof ViewGroup) {
			((ViewGroup) mRefreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return getLoadingLayoutProxy(true, true);
	}

	public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		LoadingLayoutProxy proxy = new LoadingLayoutProxy();
		if (includeStart) {
			proxy.mLayouts.add(mHeader);
		}
		if (includeEnd) {
			proxy.mLayouts.add(mFooter);
		}
		return proxy;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	/**
	 * The library animates the pulled end back out of sight; here both labels are hidden at once.
	 */
	public final void onRefreshComplete() {
		mRefreshing = false;
		mHeader.hide();
		mFooter.hide();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = event.getY();
			mBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			startDragIfPulled(event.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mBeingDragged = false;
			break;
		}
		return mBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = event.getY();
			mBeingDragged = false;
			return (mMode.permitsPullFromStart() && isReadyForPullStart())
					|| (mMode.permitsPullFromEnd() && isReadyForPullEnd());
		case MotionEvent.ACTION_MOVE:
			if (!mBeingDragged) {
				startDragIfPulled(event.getY());
			}
			if (mBeingDragged) {
				mPulled.show(pulledPastThreshold(event.getY()) ? mPulled.mReleaseLabel : mPulled.mPullLabel);
			}
			return mBeingDragged;
		case MotionEvent.ACTION_UP:
			if (mBeingDragged) {
				mBeingDragged = false;
				if (pulledPastThreshold(event.getY())) {
					refresh();
				} else {
					mPulled.hide();
				}
				return true;
			}
			return false;
		case MotionEvent.ACTION_CANCEL:
			if (mBeingDragged) {
				mBeingDragged = false;
				mPulled.hide();
				return true;
			}
			return false;
		}
		return false;
	}

	private void startDragIfPulled(float y) {
		float dy = y - mInitialY;
		if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
			mBeingDragged = true;
			mPulled = mHeader;
		} else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
			mBeingDragged = true;
			mPulled = mFooter;
		}
	}

	private boolean pulledPastThreshold(float y) {
		float distance = (mPulled == mHeader ? y - mInitialY : mInitialY - y) / FRICTION;
		return distance >= mThreshold;
	}

	private void refresh() {
		mRefreshing = true;
		mPulled.show(mPulled.mRefreshingLabel);
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (mPulled == mHeader) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	/** The label at one end; shown while that end is pulled or refreshing. */
	static final class LoadingLayout extends TextView implements ILoadingLayout {
		CharSequence mPullLabel;
		CharSequence mReleaseLabel = "\u677e\u5f00\u5237\u65b0";
		CharSequence mRefreshingLabel = "\u6b63\u5728\u52a0\u8f7d\u2026";
		CharSequence mLastUpdatedLabel;

		LoadingLayout(Context context, CharSequence pullLabel) {
			super(context);
			mPullLabel = pullLabel;
			setGravity(Gravity.CENTER);
			int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
			setPadding(padding, padding, padding, padding);
			setVisibility(GONE);
		}

		void show(CharSequence state) {
			// The library shows the last-updated label in a separate sub-header line; here it is
			// appended to the same text after a line break.
			setText(mLastUpdatedLabel == null ? state : state + "\n" + mLastUpdatedLabel);
			setVisibility(VISIBLE);
		}

		void hide() {
			setVisibility(GONE);
		}

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			mLastUpdatedLabel = label;
		}

		@Override
		public void setPullLabel(CharSequence pullLabel) {
			mPullLabel = pullLabel;
		}

		@Override
		public void setRefreshingLabel(CharSequence refreshingLabel) {
			mRefreshingLabel = refreshingLabel;
		}

		@Override
		public void setReleaseLabel(CharSequence releaseLabel) {
			mReleaseLabel = releaseLabel;
		}
	}

	/** Sets a label on each chosen end. */
	static final class LoadingLayoutProxy implements ILoadingLayout {
		final List<LoadingLayout> mLayouts = new ArrayList<LoadingLayout>();

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			for (LoadingLayout layout : mLayouts) {
				layout.setLastUpdatedLabel(label);
			}
		}

		@Override
		public void setPullLabel(CharSequence pullLabel) {
			for (LoadingLayout layout : mLayouts) {
				layout.setPullLabel(pullLabel);
			}
		}

		@Override
		public void setRefreshingLabel(CharSequence refreshingLabel) {
			for (LoadingLayout layout : mLayouts) {
				layout.setRefreshingLabel(refreshingLabel);
			}
		}

		@Override
		public void setReleaseLabel(CharSequence releaseLabel) {
			for (LoadingLayout layout : mLayouts) {
				layout.setReleaseLabel(releaseLabel);
			}
		}
	}
}
