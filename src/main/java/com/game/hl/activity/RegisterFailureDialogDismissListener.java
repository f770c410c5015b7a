/*
 * Confirm-button handler for the registration-failure prompt; a click dismisses that dialog and
 * leaves RegisterActivity on screen.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class RegisterFailureDialogDismissListener implements View.OnClickListener {
    final RegisterFailureDialogRunnable runnable;
    final PromptDialog dialog;

    RegisterFailureDialogDismissListener(RegisterFailureDialogRunnable runnable, PromptDialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
