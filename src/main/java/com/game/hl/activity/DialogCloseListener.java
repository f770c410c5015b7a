/*
 * Button listener that only closes the prompt dialog it was built with and leaves the activity as
 * it is.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class DialogCloseListener implements View.OnClickListener {
    final BaseActivity activity;

    final PromptDialog dialog;

    DialogCloseListener(BaseActivity owner, PromptDialog d) {
        activity = owner;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
