/*
 * Caches a servant grid cell's avatar and name views.
 */
package com.game.hl.chat;

import android.widget.ImageView;
import android.widget.TextView;

class ServantViewHolder {
	ImageView avatar;
	TextView nameView;
}
