/*
 * Builds an auto-advancing image banner on a ViewPager. Each ClassBanner url becomes a full-size
 * ImageView loaded through Universal Image Loader, a row of dots with one moving marker shows the
 * page, and a timer advances every three seconds. Helper classes share its package-private fields:
 * AutoScrollTask bumps currentIndex and messages handler, and PageChangeListener moves the dot and
 * sets currentIndex. The constructor runs each setup step once, in an order where views are found
 * before use and pages exist before their count is tested.
 */
package com.game.hl.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.ClassBanner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class BannerView {
	Activity activity;
	ViewPager pager;
	private View rootView;
	
	private LinearLayout dotContainer;
	ImageView curDot;
	/**
	 * Pixel distance between dot slots. moveDot multiplies indexes by it, and nothing in this
	 * class assigns it.
	 */
	int dotStep;
	/**
	 * Index of the banner shown, kept between 0 and the page count minus one by AutoScrollTask and
	 * PageChangeListener.
	 */
	int currentIndex = 0;
	private int pageLimit = 128 * 2;
	
	/**
	 * One view per banner in the same order, so after createPages it is as long as banners.
	 */
	List<View> pageViews = new ArrayList<View>();
	List<ClassBanner> banners = new ArrayList<ClassBanner>();
	Handler handler = new PageSwitchHandler(this);
	
	private DisplayImageOptions displayOptions;
	private Timer timer;
	
	
	/**
	 * @param rootView 图片ViewPager的布局View
	 * @param banners 图片数据
	 */
	public BannerView(Activity activity, View rootView, List<ClassBanner> banners) {
		this.activity = activity;
		this.rootView = rootView;
		// The list is copied, so later changes to the caller's list do not reach the banner.
		this.banners.addAll(banners);
		
		init();
	}
	
	
	private ImageView createImageView(String url) {
		ImageView imageView = new ImageView(activity);
		
		ImageLoader.getInstance().displayImage(url, imageView, displayOptions);
		
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(layoutParams);
		// FIT_XY stretches each image to the page without keeping its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}
	
	private void init() {
		initOptionsAndTimer();
		findViews();
		createPages();
		setupDots();
		setupPager();
		startAutoScroll();
	}
	
	private void initOptionsAndTimer(){
		// Clearing first keeps pageViews at exactly one view per banner.
		pageViews.clear();
		// Images are cached on disk only, decoded as RGB_565 (two bytes per pixel instead of four)
		// and downsampled by powers of two. The banner drawable shows while loading or when a url
		// is empty.
		displayOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.banner)
		.showImageForEmptyUri(R.drawable.banner)
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.build();
		timer = new Timer();
	}
	
	/**
	 * Slides the marker from the slot of currentIndex to the slot of position, so callers must
	 * call it before updating currentIndex. With dotStep 40, going from 1 to 2 moves it from 40 to
	 * 80 pixels, and fill-after keeps it there.
	 */
	final void moveDot(int position) {
		AnimationSet animationSet = new AnimationSet(true);
		
		TranslateAnimation translateAnimation = new TranslateAnimation(
				currentIndex * dotStep, position * dotStep, 0, 0);
		animationSet.addAnimation(translateAnimation);
		animationSet.setDuration(300);
		animationSet.setFillAfter(true);
		curDot.startAnimation(animationSet);
	}

	private void createPages() {
		for (int i = 0; i < banners.size(); i++) {
			ImageView imageView = createImageView(banners.get(i).url);
			pageViews.add(imageView);
		}
	}

	private void setupPager() {
		BannerPagerAdapter adapter = new BannerPagerAdapter(BannerView.this);
		pager.setAdapter(adapter);
		pager.clearAnimation();
		pager.setOnPageChangeListener(new PageChangeListener(this));
	}
	
	private void startAutoScroll() {
		// With zero or one page the timer is created but never scheduled, and no attach listener
		// is added.
		if (pageViews.size() > 1) {
			// The first advance comes after 3000 ms and then every 3000 ms. The task runs on the
			// timer's thread and passes the change on through handler.
			timer.schedule(new AutoScrollTask(this), 3000, 3000);
			pager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					// A new timer is started on reattach only if detaching cancelled the old one,
					// so the first attach after construction does not schedule a second task.
					if (timer == null) {
						timer = new Timer();
						timer.schedule(new AutoScrollTask(BannerView.this), 3000, 3000);
					}
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
				}
			});
		}
	}

	private void findViews() {
		// When rootView is null, the views are looked up in the activity's own layout.
		if(rootView != null){
			dotContainer = (LinearLayout) rootView.findViewById(R.id.dot_contain);
			pager = (ViewPager) rootView.findViewById(R.id.contentPager);
			curDot = (ImageView) rootView.findViewById(R.id.cur_dot);
		}else{
			dotContainer = (LinearLayout) activity.findViewById(R.id.dot_contain);
			pager = (ViewPager) activity.findViewById(R.id.contentPager);
			curDot = (ImageView) activity.findViewById(R.id.cur_dot);
		}
	}

	private void setupDots() {
		curDot.getViewTreeObserver().addOnPreDrawListener(new PreDrawWidthListener(this));
		// Dots are added only when there is more than one page; a single or empty banner hides the
		// marker instead.
		if (pageViews.size() > 1) {
			for (int i = 0; i < pageViews.size(); i++) {
				ImageView dotImageView = new ImageView(activity);
				dotImageView.setImageResource(R.drawable.change_circle_nor);

				LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT,
						0);
				// Each dot gets a 20 pixel right margin; these margins are raw pixels, not dp.
				dotParams.setMargins(0, 0, 20, 0);
				dotImageView.setLayoutParams(dotParams);

				dotContainer.addView(dotImageView);
			}
		} else {
			curDot.setVisibility(View.GONE);
		}
	}
	
	public void setPageLimit(int pageLimit) {
		this.pageLimit = pageLimit;
	}
}
