/*
 * Caches a row's thumbnail view, which VideoListAdapter.getView stores as the row's tag.
 */
package com.game.hl.activity;

import android.widget.ImageView;

class VideoViewHolder {
	final VideoListAdapter adapter;
	ImageView thumb;
	
	VideoViewHolder(VideoListAdapter adapter){
		this.adapter = adapter;
	}
}
