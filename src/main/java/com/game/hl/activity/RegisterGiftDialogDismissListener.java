/*
 * Closes a prompt dialog from MainActivity; the click leaves the activity itself as it is.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

/**
 * Click handler that only dismisses the given prompt dialog.
 */
class RegisterGiftDialogDismissListener implements View.OnClickListener {
    
    final MainActivity activity;
    
    final PromptDialog dialog;
    
    RegisterGiftDialogDismissListener(MainActivity activity, PromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
	public void onClick(View v) {
        // Dismissing removes the dialog window; MainActivity stays open underneath.
        dialog.dismiss();
    }
}
