/*
 * On tap, opens a prompt dialog with confirm and cancel buttons asking the user to confirm the
 * resend. Only confirm gets a listener, ResendConfirmListener, which receives this listener and
 * the dialog so it can read the position and message and then close the dialog.
 */
package com.game.hl.chat;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.game.hl.R;
import com.game.hl.view.normal.PromptDialog;

class ResendClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;
    final EMMessage message;

    ResendClickListener(MessageAdapter adapter, int position, EMMessage message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View v) {

        final PromptDialog promptDialog = new PromptDialog(adapter.activity, "提示", adapter.activity.getString(R.string.confirm_resend));
        promptDialog.setSureText("确定");
        promptDialog.setCancelText("取消");

        promptDialog.setSureListener(new ResendConfirmListener(this, promptDialog));
        promptDialog.show();

    }

}
