/*
 * On success it sets the contact flag for chatUserId, refreshes the bottom bar and toasts through
 * BaseActivity.mContext rather than the chat activity. Failure only refreshes the bar and leaves
 * the flag unchanged.
 */
package com.game.hl.activity;

import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.PayCallback;

class ChatContinueGlobalToastCallback implements PayCallback {
     final ChatActivity activity;
    ChatContinueGlobalToastCallback(ChatActivity activity) {
       this.activity = activity;
    }
    public void onPaySuccess(String orderId)
    {
        MessageNotifier.getInstance().setContactFlag(activity.chatUserId, true);
        activity.updateBottomBar();
        Toast.makeText(BaseActivity.mContext, R.string.continue_success, Toast.LENGTH_SHORT).show();
    }
    public void onPayFailure(String msg)
    {
        activity.updateBottomBar();
    }
}
