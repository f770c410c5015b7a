/*
 * Caches the text view of one PayMoneyAdapter cell so rebinding skips findViewById.
 */
package com.game.hl.activity;

import android.widget.TextView;

class PayMoneyViewHolder {
    TextView timeText;
    final PayMoneyAdapter adapter;
    PayMoneyViewHolder(PayMoneyAdapter adapter) {
        this.adapter = adapter;
    }
}
