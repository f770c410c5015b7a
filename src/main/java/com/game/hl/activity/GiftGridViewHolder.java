/*
 * Caches a gift cell's icon, name and count views so a recycled cell skips repeated view lookups.
 */
package com.game.hl.activity;

import android.widget.ImageView;
import android.widget.TextView;

class GiftGridViewHolder {
  final GiftGridAdapter adapter;
  ImageView iconView;
  TextView nameView;
  TextView countView;

  GiftGridViewHolder(GiftGridAdapter giftGridAdapter) {
    this.adapter = giftGridAdapter;
  }
}
