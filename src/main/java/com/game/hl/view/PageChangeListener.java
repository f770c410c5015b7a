/*
 * Keeps the banner's dot and currentIndex in step with the ViewPager, and schedules handler
 * messages around the last banner.
 */
package com.game.hl.view;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final BannerView banner;
	
	PageChangeListener(BannerView banner) {
		this.banner = banner;
	}

	@Override
	public void onPageSelected(int position) {
		int count = banner.banners.size();
		// With no banners nothing happens, which also avoids a modulo by zero.
		if (count > 0) {
			// Pager positions map onto banners cyclically: with 3 banners, position 7 gives tab 1.
			int tab = position % count;
			// moveDot reads the old currentIndex as its start point, so it runs before the update
			// below.
			banner.moveDot(tab);
			
			// Reaching the last banner sends message 0 after 500 ms; leaving the last banner for
			// any other sends message 1 after 100 ms.
			if (tab == count - 1) {
				banner.handler.sendEmptyMessageDelayed(0, 500);
			} else if (banner.currentIndex == count - 1) {
				banner.handler.sendEmptyMessageDelayed(1, 100);
			}
			banner.currentIndex = tab;
			
			super.onPageSelected(position);
		}
	}
}
