/*
 * Confirm-button handler for the login-failed prompt: a click closes the dialog and then finishes
 * ResetPasswordActivity, so the user leaves the reset screen.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class ResetPasswordLoginFailedDismissListener implements View.OnClickListener {
    final ResetPasswordLoginFailedRunnable runnable;
    final PromptDialog dialog;

    ResetPasswordLoginFailedDismissListener(ResetPasswordLoginFailedRunnable runnable, PromptDialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        runnable.activity.finish();
    }
}
