/*
 * Pager adapter over a fixed list of guide page views, where each page view is also its own page
 * key.
 */
package com.game.hl.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class GuidePagerAdapter extends PagerAdapter {
  final GuideActivity activity;
  private List<View> pages = new ArrayList();

  public GuidePagerAdapter(GuideActivity guideActivity, List list) {
    this.activity = guideActivity;
    this.pages = list;
  }

  @Override
  public int getCount() {
    return this.pages.size();
  }

  @Override
  public Object instantiateItem(View view, int i) {
    ((ViewPager) view).addView((View) this.pages.get(i));
    return this.pages.get(i);
  }

  @Override
  public void destroyItem(View view, int i, Object object) {
    ((ViewPager) view).removeView((View) this.pages.get(i));
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
