/*
 * Grid adapter for PhotoListActivity. It owns the in-memory photo list that the response handlers
 * and the click listener index into. setPhotos replaces the contents wholesale, and getView loads
 * each thumbnail through Universal Image Loader with shared options and attaches a
 * PhotoItemClickListener for that position. Listeners read the list at click time, so a stored
 * position refers to whatever list is current then.
 */
package com.game.hl.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.game.hl.R;
import com.game.hl.entity.Photo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

class PhotoListAdapter extends BaseAdapter {
    private DisplayImageOptions displayOptions;
    /**
     * BuyPhotoResponseHandler writes to this list directly; setPhotos clears and refills this same
     * list instead of replacing it.
     */
    public ArrayList<Photo> photos;
    final PhotoListActivity activity;

    public PhotoListAdapter(PhotoListActivity activity)
    {
        super();
        this.photos = new ArrayList();
        // Stub and empty-URI images share one drawable. RGB_565 and power-of-two sampling cut
        // decoded bitmap memory, and RoundedBitmapDisplayer(20) rounds the corners with a 20-pixel
        // radius.
        this.displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.date_default_photo).showImageForEmptyUri(R.drawable.date_default_photo).cacheOnDisk(true).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).displayer(new RoundedBitmapDisplayer(20)).build();
        this.activity = activity;
    }

    void setPhotos(List<Photo> photos) {
        // The list is cleared first, so a null or empty input leaves an empty grid rather than
        // stale photos; the notify runs in every case.
        this.photos.clear();
        if ((photos != null) && (!photos.isEmpty())) {
            this.photos.addAll(photos);
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.photos.size();
    }

    public Object getItem(int position) {
        return this.photos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        PhotoViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.grid_find_info_photo_item, null);
            viewHolder = new PhotoViewHolder(this);
            viewHolder.thumbView = ((ImageView)convertView
                    .findViewById(R.id.girlinfo_humb_photo));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder)convertView.getTag();
        }
        // The thumbnail URL may be the default_pay image that BuyPhotoResponseHandler writes after
        // a purchase.
        ImageLoader.getInstance().displayImage((photos.get(position)).getThumburl(), viewHolder.thumbView, displayOptions);
        // A fresh listener on each bind keeps the position right for recycled views.
        viewHolder.thumbView.setOnClickListener(new PhotoItemClickListener(this, position));
        return convertView;
    }

}
