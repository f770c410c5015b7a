/*
 * Long-click handler for message rows that does nothing except report the press as handled.
 */
package com.game.hl.chat;

import android.view.View;

class LongClickListener implements View.OnLongClickListener {
  final MessageAdapter outer;

    LongClickListener(MessageAdapter messageAdapter) {
        outer = messageAdapter;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so no further long-click handling runs.
        return true;
    }
}
