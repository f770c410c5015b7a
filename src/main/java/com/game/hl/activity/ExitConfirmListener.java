package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

/**
 * Confirm button of the exit prompt.
 */
class ExitConfirmListener implements View.OnClickListener {

    final ServantInfoActivity activity;

    final PromptDialog dialog;

    ExitConfirmListener(ServantInfoActivity owner, PromptDialog d) {
        activity = owner;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        // Logout starts first, and the prompt is dismissed after it.
        activity.logout();
        dialog.dismiss();
    }
}
