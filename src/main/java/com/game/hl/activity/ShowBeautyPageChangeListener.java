/*
 * Keeps the title showing the current photo number out of the total as the pager moves between
 * pages.
 */
package com.game.hl.activity;

import android.support.v4.view.ViewPager;

class ShowBeautyPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShowBeautyActivity activity;

    ShowBeautyPageChangeListener(ShowBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // 1 + position is summed as an int before string concatenation, so position 0 of 5 photos
        // shows "1/5".
        this.activity.titleText.setText(1 + position + "/" + this.activity.photos.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
