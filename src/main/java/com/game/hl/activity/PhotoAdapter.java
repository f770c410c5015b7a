/*
 * Grid adapter for the servant's own photos; each cell shows a thumbnail through ImageLoader with
 * the activity's display options. A tap opens ShowBeautyActivity on that photo and a long press
 * starts delete confirmation, both keyed by the cell's position. The callbacks replace or change
 * the photos list directly and then call notifyDataSetChanged.
 */
package com.game.hl.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.game.hl.R;
import com.game.hl.entity.Photo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class PhotoAdapter extends BaseAdapter {
	
	final ServantAddPhotoActivity activity;
	
	public ArrayList<Photo> photos = new ArrayList<Photo>();

	public PhotoAdapter(ServantAddPhotoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServantAddPhotoViewHolder holder;
		// Each row is inflated once and then reused through the ServantAddPhotoViewHolder kept in its tag.
		if(convertView == null){
			convertView = View.inflate(activity, R.layout.servant_add_photo_item, null);
			holder = new ServantAddPhotoViewHolder(this);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.servant_add_photo_humb);
			convertView.setTag(holder);
		} else {
			holder = (ServantAddPhotoViewHolder)convertView.getTag();
		}
	
		ImageLoader.getInstance().displayImage(photos.get(position).getThumburl(), holder.thumbnail, activity.displayOptions);
		
		// New listeners are set on every bind because a recycled cell must point at its current
		// position, not the one it was created for.
		holder.thumbnail.setOnClickListener(new ServantAddPhotoClickListener(this, position));
		holder.thumbnail.setOnLongClickListener(new PhotoLongClickListener(this, position));
		return convertView;
	}

}
