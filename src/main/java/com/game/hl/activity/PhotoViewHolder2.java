package com.game.hl.activity;

import android.widget.ImageView;

/**
 * Cached row views for PhotoAdapter, stored in the row's tag so findViewById runs once per row.
 */
class PhotoViewHolder2 {
	ImageView thumbnail;
	final PhotoAdapter adapter;

	PhotoViewHolder2(PhotoAdapter adapter){
		this.adapter = adapter;
	}
}
