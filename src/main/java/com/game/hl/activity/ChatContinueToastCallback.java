/*
 * Pay result handler that sets chatUserId's contact flag true on success, toasts, then refreshes
 * the bottom bar. On failure it sets the flag false and refreshes the bar silently.
 */
package com.game.hl.activity;

import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.PayCallback;

class ChatContinueToastCallback implements PayCallback {
     final ChatActivity activity;
    ChatContinueToastCallback(ChatActivity activity) {
      this.activity = activity;
    }
    public void onPaySuccess(String orderId)
    {
        MessageNotifier.getInstance().setContactFlag(activity.chatUserId, true);
        Toast.makeText(activity, R.string.continue_success, Toast.LENGTH_SHORT).show();
        activity.updateBottomBar();
    }
    public void onPayFailure(String msg)
    {
        MessageNotifier.getInstance().setContactFlag(activity.chatUserId, false);
        activity.updateBottomBar();
    }
}
