/*
 * Confirm button of the "already answered" dialog for a VIP option. It sends the option's text
 * again through ChatActivity and closes the dialog. No new IssueVipLog is written.
 */
package com.game.hl.chat;

import android.view.View;

import com.game.hl.activity.ChatActivity;
import com.game.hl.view.normal.PromptDialog;

class VipConfirmClickListener implements View.OnClickListener {

    final VipOptionClickListener clickHandler;
    final PromptDialog dialog;

    VipConfirmClickListener(VipOptionClickListener listener, PromptDialog dialog) {
        clickHandler = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((ChatActivity) clickHandler.adapter.outer.context).sendText(clickHandler.adapter.items.get(clickHandler.position));
        dialog.dismiss();
    }
}
