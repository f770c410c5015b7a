/*
 * Updates only the contact flag for chatUserId: true, with a success toast, on payment, and false
 * on failure. The bottom bar is not refreshed here, so it keeps its old state until something else
 * updates it.
 */
package com.game.hl.activity;

import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.PayCallback;

class ChatContinueSilentCallback implements PayCallback {
     final ChatActivity activity;
    ChatContinueSilentCallback(ChatActivity activity) {
       this.activity = activity;
    }
    public void onPaySuccess(String orderId)
    {
        MessageNotifier.getInstance().setContactFlag(activity.chatUserId, true);
        Toast.makeText(activity, R.string.continue_success, Toast.LENGTH_SHORT).show();
    }
    public void onPayFailure(String msg)
    {
        MessageNotifier.getInstance().setContactFlag(activity.chatUserId, false);
    }
}
