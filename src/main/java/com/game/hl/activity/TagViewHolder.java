/*
 * Caches a tag cell's button so recycled grid cells skip lookups.
 */
package com.game.hl.activity;

import android.widget.Button;

class TagViewHolder {
    Button button;
    final ServantTagAdapter owner;

    TagViewHolder(ServantTagAdapter owner) {
        this.owner = owner;
    }
}
