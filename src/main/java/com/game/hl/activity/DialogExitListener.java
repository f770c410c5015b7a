package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

/**
 * Cancel button of the save prompt: closes the prompt and keeps the edits on screen unsaved.
 */
class DialogExitListener implements View.OnClickListener {
    final UserInfoActivity activity;

    final PromptDialog dialog;

    DialogExitListener(UserInfoActivity owner, PromptDialog d) {
        activity = owner;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
