/*
 * Loads the head image of the userList entry at position into the row's ImageView through
 * Universal Image Loader, using the activity's displayOptions. AssessListAdapter.getView creates
 * one for each row it binds.
 */
package com.game.hl.activity;

import com.nostra13.universalimageloader.core.ImageLoader;

class AssessImageLoadRunnable implements Runnable {

	final AssessListAdapter adapter;
	final int position;
	final AssessViewHolder holder;
	
	AssessImageLoadRunnable(AssessListAdapter adapter, int position, AssessViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void run() {
		ImageLoader.getInstance().displayImage(
				adapter.userList.get(position).user_head, holder.headImage,
				adapter.activity.displayOptions);
	}

}
