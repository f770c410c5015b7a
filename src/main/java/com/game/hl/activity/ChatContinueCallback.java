/*
 * Pay result handler for continuing a chat. On success it marks the partner's contact flag true,
 * refreshes the bottom bar and toasts through the activity. On failure it sets the flag false and
 * refreshes the bar with no toast.
 */
package com.game.hl.activity;

import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.PayCallback;

class ChatContinueCallback implements PayCallback {
     final ChatActivity activity;
    ChatContinueCallback(ChatActivity activity) {
      this.activity = activity;
    }
    public void onPaySuccess(String orderId)
    {
        MessageNotifier.getInstance().setContactFlag(activity.chatUserId, true);
        activity.updateBottomBar();
        Toast.makeText(activity, R.string.continue_success, Toast.LENGTH_SHORT).show();
    }
    public void onPayFailure(String msg)
    {
        MessageNotifier.getInstance().setContactFlag(activity.chatUserId, false);
        activity.updateBottomBar();
    }
}
