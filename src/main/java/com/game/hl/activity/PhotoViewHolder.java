/*
 * Holds the thumbnail ImageView of one PhotoListAdapter cell so recycled views skip findViewById.
 */
package com.game.hl.activity;

import android.widget.ImageView;

class PhotoViewHolder {
    ImageView thumbView;

    final PhotoListAdapter adapter;

    PhotoViewHolder(PhotoListAdapter adapter) {
        this.adapter = adapter;
    }
}
