package com.game.hl.view;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
	final BannerView banner;

	AutoScrollTask(BannerView banner) {
		this.banner = banner;
	}

	@Override
	public void run() {
		banner.currentIndex++;
		// The index wraps on reaching size: with 3 pages it goes 1, 2, then 0.
		if (banner.currentIndex >= banner.pageViews.size()) {
			banner.currentIndex = 0;
		}
		banner.handler.sendEmptyMessage(2);
	}
}
