/*
 * Cancel button of a prompt on the servant info screen; it only closes the dialog and leaves the
 * screen open.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class ServantInfoDismissListener implements View.OnClickListener {
    final ServantInfoActivity activity;

    final PromptDialog dialog;

    ServantInfoDismissListener(ServantInfoActivity owner, PromptDialog d) {
        activity = owner;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
