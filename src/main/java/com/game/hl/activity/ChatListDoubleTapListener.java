/*
 * Two clicks within one second scroll messageList back to its first row.
 */
package com.game.hl.activity;

import android.view.View;

class ChatListDoubleTapListener implements View.OnClickListener {
     final ChatActivity activity;
    ChatListDoubleTapListener(ChatActivity activity) {
      this.activity = activity;
    }
    public void onClick(View v)
    {
        if (activity.messageList != null)
        {
            // A gap over 1000 ms only records the time. Example: clicks at 5000 and 5600 ms give a
            // gap of 600, so the second click scrolls. lastTime is not updated when a scroll
            // happens.
            if (System.currentTimeMillis() - activity.lastTime > 1000)
            {
                activity.lastTime = System.currentTimeMillis();
            }
            else
            {
                activity.messageList.setSelection(0);
            }
        }
    }
}
