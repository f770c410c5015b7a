/*
 * On click, dismisses the PromptDialog it was built with. ChatServerErrorRunnable attaches it to
 * its OK button.
 */
package com.game.hl.utils;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class DismissClickListener implements View.OnClickListener {

    private final PromptDialog dialog;
    private final ChatServerErrorRunnable owner;

    DismissClickListener(ChatServerErrorRunnable owner, PromptDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
