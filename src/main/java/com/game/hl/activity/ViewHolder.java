/*
 * Groups five widgets of one list row; it has no behaviour and its fields start out null.
 */
package com.game.hl.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView leftImage;
	CheckBox checkBox;
	TextView titleText;
	Button actionButton;
	ImageView rightImage;
}
