/*
 * Caches the time, content and money text views of one QuickOrderAdapter cell so rebinding skips
 * findViewById.
 */
package com.game.hl.activity;

import android.widget.TextView;

class QuickOrderViewHolder {
    TextView titleText;
    TextView contentText;
    TextView moneyText;
    final QuickOrderAdapter adapter;

    QuickOrderViewHolder(QuickOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
