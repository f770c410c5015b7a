/*
 * Confirm handler for the clear-history prompt: it deletes the stored conversation with the peer,
 * broadcasts a refresh so list screens reload, then closes the dialog.
 */
package com.game.hl.chatmore;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.game.hl.view.normal.PromptDialog;

class ClearChatListener implements View.OnClickListener {
    final ChatMoreFragment fragment;
    final PromptDialog dialog;

    ClearChatListener(ChatMoreFragment fragment, PromptDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EMChatManager.getInstance().clearConversation(fragment.userId);
        // 广播通知刷新列表
        Intent intent = new Intent("REFRESH_ADAPTER_ACTION");
        fragment.getActivity().sendBroadcast(intent);
        dialog.dismiss();
    }
}
