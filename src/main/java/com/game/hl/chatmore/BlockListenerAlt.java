/*
 * Runs when the user confirms blocking: the peer is added to the chat SDK's blacklist,
 * MessageNotifier marks the peer as blocked, the fragment's black button gets its unblock image, a
 * toast confirms it and the dialog closes.
 */
package com.game.hl.chatmore;

import android.view.View;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.game.hl.R;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.normal.PromptDialog;

class BlockListenerAlt implements View.OnClickListener {
    final ChatMoreFragment fragment;
    final PromptDialog dialog;

    BlockListenerAlt(ChatMoreFragment fragment, PromptDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // A throw here skips every later step, so the blocked flag, button image and open
            // dialog stay as they were and a failure toast is shown instead.
            EMContactManager.getInstance().addUserToBlackList(fragment.userId, false);
            MessageNotifier.getInstance().setBlacklisted(fragment.userId, true);
            fragment.blackButton.setBackgroundResource(R.drawable.chat_btn_more_blacklist_cannel);
            CommonUtils.showToast(fragment.getActivity(), "已经加入黑名单，您将不会接收到Ta的消息了");
            dialog.dismiss();
        } catch (EaseMobException e) {
            e.printStackTrace();
            CommonUtils.showToast(fragment.getActivity(), "加入黑名单失败，请稍后重试");
        }
    }
}
