/*
 * Feeds ShowBeautyActivity's photo list to a ViewPager, one zoomable PhotoView per page, with each
 * image loaded by Universal Image Loader. Each page view is inflated in instantiateItem, returned
 * as its own key object and removed again in destroyItem, which is why isViewFromObject compares
 * by identity.
 */
package com.game.hl.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.game.hl.R;
import com.game.hl.entity.Photo;
import com.game.hl.view.photoview.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

class ShowBeautyPagerAdapter extends PagerAdapter {
    final ShowBeautyActivity activity;
    /**
     * Shows a placeholder drawable while loading or for an empty URL, caches in memory and on
     * disk, and honours EXIF orientation. Images decode at full size in RGB_565 because the scale
     * type is NONE.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.date_default_video).showImageForEmptyUri(R.drawable.date_default_video)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.NONE).build();
    private LayoutInflater inflater = LayoutInflater.from(BaseActivity.mContext);

    public ShowBeautyPagerAdapter(ShowBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null photo list counts as zero pages rather than throwing.
        if (this.activity.photos == null) {
            return 0;
        }
        return this.activity.photos.size();
    }

    // POSITION_NONE: pages are rebuilt whenever the data set changes
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View itemView = this.inflater.inflate(R.layout.item_show_beauty, null);
        PhotoView photoView = (PhotoView) itemView.findViewById(R.id.photo_image);
        Photo photo = (Photo) this.activity.photos.get(position);
        ImageLoader.getInstance().displayImage(photo.getImgurl(), photoView, this.displayOptions);
        ((ViewPager) container).addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
