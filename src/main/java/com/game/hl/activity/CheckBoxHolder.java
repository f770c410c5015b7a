/*
 * Holds a CheckBox reference for a TagGridAdapter item, together with that adapter.
 */
package com.game.hl.activity;

import android.widget.CheckBox;

class CheckBoxHolder {
    final TagGridAdapter owner;
    CheckBox checkBox;

    CheckBoxHolder(TagGridAdapter tagGridAdapter) {
        this.owner = tagGridAdapter;
    }
}
