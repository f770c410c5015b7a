/*
 * Caches the option button of one VIP row; kept in the row's tag.
 */
package com.game.hl.chat;

import android.widget.Button;

class VipOptionViewHolder {
    final VipOptionAdapter adapter;
    Button button;

    VipOptionViewHolder(VipOptionAdapter vipOptionAdapter) {
        adapter = vipOptionAdapter;
    }
}
