/*
 * Feeds the prebuilt page views held by BannerView into a ViewPager. Each page is added to the
 * container on demand, wired with a BannerClickListener for its position, and removed again when
 * the pager drops it.
 */
package com.game.hl.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class BannerPagerAdapter extends PagerAdapter {

    final BannerView owner;

    BannerPagerAdapter(BannerView owner) {
        this.owner = owner;
    }
    @Override
    public int getCount() {
        return owner.pageViews.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int index) {

        View v = owner.pageViews.get(index);
        container.addView(v, 0);
        v.setOnClickListener(new BannerClickListener(this, index));
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(owner.pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

}
