/*
 * Holds the thumbnail view of one photo grid cell so recycled cells skip findViewById.
 */
package com.game.hl.activity;

import android.widget.ImageView;

class ServantAddPhotoViewHolder {
	ImageView thumbnail;
	final PhotoAdapter adapter;

	ServantAddPhotoViewHolder(PhotoAdapter adapter){
		this.adapter = adapter;
	}
}
