/*
 * Caches one category row's views and its nested servant grid adapter.
 */
package com.game.hl.chat;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.game.hl.view.normal.MyGridView;

class ClassifyViewHolder {
	ImageView image;
	MyGridView grid;
	RelativeLayout moreLayout;
	ServantAdapter servantAdapter;
}
