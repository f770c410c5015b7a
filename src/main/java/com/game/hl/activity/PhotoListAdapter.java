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

/**
 * Grid adapter for a user's photos. Elements of photos are also changed in place by the buy
 * response handler.
 */
class PhotoListAdapter extends BaseAdapter {
    private DisplayImageOptions displayOptions;
    public ArrayList<Photo> photos;
    final PhotoListActivity activity;

    public PhotoListAdapter(PhotoListActivity paramPhotoListActivity)
    {
        super();
        this.photos = new ArrayList();
        // Thumbnails show the placeholder while loading and for empty URIs. They are cached in
        // memory and on disk, decoded as RGB_565 and downsampled by powers of two to save memory,
        // with corners rounded by 20 px.
        this.displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.date_default_photo).showImageForEmptyUri(R.drawable.date_default_photo).cacheOnDisk(true).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).displayer(new RoundedBitmapDisplayer(20)).build();
        this.activity = paramPhotoListActivity;
    }

    void setPhotos(List<Photo> paramList) {
        // Clearing first means a null or empty list leaves the grid empty rather than still
        // showing the earlier photos.
        this.photos.clear();
        if ((paramList != null) && (!paramList.isEmpty())) {
            // The entries are copied into this adapter's own list, so later changes to the
            // caller's list do not reach the grid.
            this.photos.addAll(paramList);
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.photos.size();
    }

    public Object getItem(int paramInt) {
        return this.photos.get(paramInt);
    }

    public long getItemId(int paramInt) {
        // The position doubles as the id.
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup parent)
    {
        PhotoViewHolder viewHolder;
        if (paramView == null) {
            paramView = View.inflate(activity, R.layout.grid_find_info_photo_item, null);
            viewHolder = new PhotoViewHolder(this);
            viewHolder.thumbView = ((ImageView)paramView
                    .findViewById(R.id.girlinfo_humb_photo));
            paramView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder)paramView.getTag();
        }
        ImageLoader.getInstance().displayImage((photos.get(paramInt)).getThumburl(), viewHolder.thumbView, displayOptions);
        // The click listener sits on the image and is rebound every time, so recycled rows act on
        // their current position.
        viewHolder.thumbView.setOnClickListener(new PhotoItemClickListener(this, paramInt));
        return paramView;
    }

}
