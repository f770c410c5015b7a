/*
 * Closes the prompt dialog and then finishes the info screen, so the dialog is gone before the
 * screen closes.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class DismissAndFinishListener implements View.OnClickListener {
    final ServantInfoActivity activity;

    final PromptDialog dialog;

    DismissAndFinishListener(ServantInfoActivity owner, PromptDialog d) {
        activity = owner;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
