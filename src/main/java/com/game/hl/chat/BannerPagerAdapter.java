/*
 * Supplies a ViewPager with a fixed list of prepared page views: each page is added to the pager
 * when created and removed when destroyed, and the view itself serves as the page's key.
 */
package com.game.hl.chat;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * ViewPager的页面适配器对象
 */
public class BannerPagerAdapter extends PagerAdapter {
	// 展示的界面列表
	private List<View> pages;
	
	public BannerPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This identity check works because instantiateItem returns the page view itself as its
		// key.
		return view == object;
	}
	
	@Override
    public Object instantiateItem(View container,final int position) {
		// container被强制类型转换为ViewPager
		((ViewPager)container).addView(pages.get(position));
		return pages.get(position);     
    }
	
	// 销毁pagerView
    @Override
    public void destroyItem(View container, int position, Object object) {
    	((ViewPager)container).removeView(pages.get(position));
    }
}
