/*
 * A long press on a conversation row passes its position to fragment.confirmDelete and consumes
 * the press, so no item click follows.
 */
package com.game.hl.fragment;

import android.view.View;
import android.widget.AdapterView;

class ConversationLongClickListener implements AdapterView.OnItemLongClickListener {
    final UserChatFragment fragment;

    ConversationLongClickListener(UserChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long rowId) {
        fragment.confirmDelete(position);
        // Returning true tells the list the long press was consumed.
        return true;
    }
}
