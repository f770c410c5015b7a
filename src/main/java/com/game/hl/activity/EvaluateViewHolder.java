/*
 * Caches the child views of one evaluation row: checkbox, icon, two text lines and a rating bar.
 */
package com.game.hl.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class EvaluateViewHolder {
    CheckBox checkBox;
    ImageView icon;
    TextView title;
    TextView subtitle;
    RatingBar ratingBar;
}
