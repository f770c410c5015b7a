/*
 * Caches the child views of one contact row, so a recycled row is rebound without looking them up
 * again.
 */
package com.game.hl.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder {
    TextView nameText;
    TextView subNameText;
    ImageView avatarImage;
    ImageView levelImage;
    Button chatButton;
    CheckBox checkBox;
}
