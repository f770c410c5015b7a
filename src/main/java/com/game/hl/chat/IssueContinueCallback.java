/*
 * Payment result handler for the issue option flow. It records the outcome as the contact flag of
 * the current chat user in MessageNotifier: true on success, also shown as a toast, and false on
 * failure without a toast.
 */
package com.game.hl.chat;

import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.activity.ChatActivity;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.PayCallback;

class IssueContinueCallback implements PayCallback {

    final IssueOptionClickListener clickHandler;

    IssueContinueCallback(IssueOptionClickListener listener) {
        clickHandler = listener;
    }

    @Override
    public void onPaySuccess(String result) {
        // The tapped option is not sent here. The user has to tap it again after paying.
        MessageNotifier.getInstance().setContactFlag(((ChatActivity) clickHandler.adapter.outer.context).getChatUserId(), true);
        Toast.makeText(clickHandler.adapter.outer.context, R.string.continue_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayFailure(String result) {
        MessageNotifier.getInstance().setContactFlag(((ChatActivity) clickHandler.adapter.outer.context).getChatUserId(), false);
    }
}
