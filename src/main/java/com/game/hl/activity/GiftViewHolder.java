/*
 * Caches the icon, name and price views of one gift row for reuse.
 */
package com.game.hl.activity;

import android.widget.ImageView;
import android.widget.TextView;

class GiftViewHolder {

	final GiftListAdapter adapter;

	ImageView giftImage;
	TextView giftName;
	TextView giftMoney;

	GiftViewHolder(GiftListAdapter adapter) {
		this.adapter = adapter;
	}
}
