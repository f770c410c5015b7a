/*
 * An item-click listener whose handler does nothing, so list item clicks have no effect; it only
 * keeps the adapter it was built with.
 */
package com.game.hl.chat;

import android.view.View;
import android.widget.AdapterView;

class IdleItemClickListener implements AdapterView.OnItemClickListener {
    final MessageAdapter adapter;
    IdleItemClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
