/*
 * Caches a tag row's CheckBox so that recycled grid rows skip findViewById.
 */
package com.game.hl.activity;

import android.widget.CheckBox;

/**
 * 标签网格视图的viewholder
 *
 */
class LabelViewHolder {
    CheckBox checkBox;
    final LabelGridAdapter adapter;

    LabelViewHolder(LabelGridAdapter adapter){
        this.adapter=adapter;
    }
}
