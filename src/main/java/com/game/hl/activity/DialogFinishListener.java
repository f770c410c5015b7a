package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

/**
 * Confirm button of the unsaved-changes prompt: drops the edits and leaves through handleBack.
 */
class DialogFinishListener implements View.OnClickListener {
    final UserInfoActivity activity;

    final PromptDialog dialog;

    DialogFinishListener(UserInfoActivity owner, PromptDialog d) {
        activity = owner;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before leaving closes the dialog window while its activity still exists.
        dialog.dismiss();
        activity.handleBack();
    }
}
