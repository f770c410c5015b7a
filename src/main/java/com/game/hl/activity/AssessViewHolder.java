/*
 * Caches the views of one evaluation list row, stored as the row's tag by AssessListAdapter.
 */
package com.game.hl.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class AssessViewHolder {
	ImageView headImage;
	TextView contentText;
	TextView nameText;
	CheckBox checkBox;
	RatingBar ratingBar;
}
