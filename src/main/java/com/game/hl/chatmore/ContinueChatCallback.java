/*
 * Handles the result of paying to continue the chat; every branch casts the host activity to
 * ChatActivity, so a result arriving while the fragment sits in another activity throws
 * ClassCastException.
 */
package com.game.hl.chatmore;

import android.widget.Toast;

import com.game.hl.activity.ChatActivity;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.PayCallback;

class ContinueChatCallback implements PayCallback {
    final ChatMoreFragment fragment;

    ContinueChatCallback(ChatMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaySuccess(String orderId) {
        // Success flags the contact before the panel toggle, bottom-bar redraw and success toast.
        MessageNotifier.getInstance().setContactFlag(fragment.userId, true);
        ((ChatActivity) fragment.getActivity()).toggleEmotionPanel();
        ((ChatActivity) fragment.getActivity()).updateBottomBar();
        Toast.makeText(fragment.getActivity(), com.game.hl.R.string.continue_success, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * A failed payment only redraws the bottom bar and leaves the contact flag as it was.
     */
    @Override
    public void onPayFailure(String orderId) {
        ((ChatActivity) fragment.getActivity()).updateBottomBar();
    }
}
