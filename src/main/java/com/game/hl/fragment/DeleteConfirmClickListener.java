/*
 * Confirm button of the delete prompt. It clears the stored conversation through MessageNotifier,
 * removes the row at the captured position, refreshes the list and dismisses the dialog.
 */
package com.game.hl.fragment;

import android.view.View;

import com.game.hl.messaging.MessageNotifier;
import com.game.hl.view.normal.PromptDialog;

class DeleteConfirmClickListener implements View.OnClickListener {
    final UserChatFragment fragment;
    final int position;
    final PromptDialog dialog;

    DeleteConfirmClickListener(UserChatFragment fragment, int position, PromptDialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The user name must be read before the remove below; afterwards the position points at
        // the next row.
        MessageNotifier.getInstance().clearConversation2(fragment.contactAdapter.conversations.get(position).getUserName());
        fragment.contactAdapter.conversations.remove(position);
        fragment.contactAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
