/*
 * Carries out a confirmed resend by calling ChatActivity.handleResultCode with a code chosen by
 * message type and the row position as an Intent extra, then closes the dialog.
 */
package com.game.hl.chat;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage.Type;
import com.game.hl.activity.ChatActivity;
import com.game.hl.view.normal.PromptDialog;

class ResendConfirmListener implements View.OnClickListener {
    final ResendClickListener outer;
    final PromptDialog dialog;

    ResendConfirmListener(ResendClickListener outer, PromptDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Position -1 skips the static position update but is still passed in the extra.
        if (outer.position != -1) ChatActivity.setMessagePosition(outer.position);

        // TXT maps to 5, VOICE to 6 and IMAGE to 7; other types only close the dialog. The cast
        // requires the adapter's activity to be a ChatActivity.
        if (outer.message.getType() == Type.TXT) {
            ((ChatActivity) outer.adapter.activity).handleResultCode(5, new Intent().putExtra("position", outer.position));
        } else if (outer.message.getType() == Type.VOICE) {
            ((ChatActivity) outer.adapter.activity).handleResultCode(6,new Intent().putExtra("position", outer.position));
        } else if (outer.message.getType() == Type.IMAGE) {
            ((ChatActivity) outer.adapter.activity).handleResultCode(7,new Intent().putExtra("position", outer.position));
        }
        dialog.dismiss();
    }

}
