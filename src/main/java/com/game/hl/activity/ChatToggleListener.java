/*
 * Click handler that hides the chat guide through hideGuide, whichever view was clicked.
 */
package com.game.hl.activity;

import android.view.View;

class ChatToggleListener implements View.OnClickListener {
     final ChatActivity activity;
    ChatToggleListener(ChatActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v)
    {
        activity.hideGuide();
    }
}
