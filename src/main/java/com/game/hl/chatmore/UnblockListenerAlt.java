/*
 * Runs when the user confirms unblocking: the peer is removed from the chat SDK's blacklist,
 * MessageNotifier clears the blocked flag, the dialog closes, a toast confirms it and the black
 * button returns to its block image.
 */
package com.game.hl.chatmore;

import android.view.View;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.game.hl.R;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.normal.PromptDialog;

class UnblockListenerAlt implements View.OnClickListener {
    final ChatMoreFragment fragment;
    final PromptDialog dialog;

    UnblockListenerAlt(ChatMoreFragment fragment, PromptDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // A throw here skips the flag, dialog and image updates; only the failure toast is
            // shown.
            EMContactManager.getInstance().deleteUserFromBlackList(fragment.userId);
            MessageNotifier.getInstance().setBlacklisted(fragment.userId, false);
            dialog.dismiss();
            CommonUtils.showToast(fragment.getActivity(), "已经解除拉黑");
            fragment.blackButton.setBackgroundResource(R.drawable.chat_btn_more_blacklist);
        } catch (EaseMobException e) {
            e.printStackTrace();
            CommonUtils.showToast(fragment.getActivity(), "解除拉黑失败");
        }
    }
}
