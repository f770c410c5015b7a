/*
 * Grid adapter for VideoListActivity that shows each video's thumbnail with rounded corners and
 * attaches a VideoItemClickListener for its position. setVideos copies a new list into the
 * adapter's own videos list and redraws, and the click listener and the buy callback read that
 * same list by index.
 */
package com.game.hl.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.game.hl.R;
import com.game.hl.entity.Video;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

class VideoListAdapter extends BaseAdapter {

	public List<Video> videos = new ArrayList<Video>();
	final VideoListActivity activity;
	private DisplayImageOptions imageOptions;

	public VideoListAdapter(VideoListActivity activity) {
		super();
		this.activity = activity;
		// One options object serves every row: the same placeholder while loading and for empty
		// URLs, memory and disk caching, RGB_565 bitmaps at two bytes per pixel, power-of-two
		// downsampling and a corner radius of 20.
		this.imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.date_default_video)
				.showImageForEmptyUri(R.drawable.date_default_video)
				.cacheOnDisk(true).cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.displayer(new RoundedBitmapDisplayer(20)).build();
	}

	void setVideos(List<Video> votes) {
		// Clearing first means a null or empty list leaves the grid empty rather than keeping the
		// old items.
		this.videos.clear();
		if (votes != null && !votes.isEmpty()) {
			this.videos.addAll(votes);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.videos.size();
	}

	@Override
	public Object getItem(int position) {
		return this.videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int pos = position;
		VideoViewHolder holder;
		View container = convertView;
		if (container == null) {
			container = View.inflate(activity, R.layout.grid_find_info_video_item,
					null);
			holder = new VideoViewHolder(this);
			holder.thumb = (ImageView) container
					.findViewById(R.id.girlinfo_video_img);
			container.setTag(holder);
		} else {
			holder = (VideoViewHolder) container.getTag();
		}
		ImageLoader.getInstance().displayImage(this.videos.get(pos).getImg(),
				holder.thumb, imageOptions);
		// A new listener is set on each bind, so a recycled view acts on its current position and
		// not on the one it was created for.
		holder.thumb.setOnClickListener(new VideoItemClickListener(this, pos));
		return container;
	}
}
