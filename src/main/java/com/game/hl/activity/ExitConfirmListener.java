/*
 * Runs logout on the owning screen before it closes the prompt. An owner that is not the user info
 * screen is handled as the servant info screen.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

/**
 * Confirm button of the exit (logout) prompt of either info screen.
 */
class ExitConfirmListener implements View.OnClickListener {

    final BaseActivity activity;

    final PromptDialog dialog;

    ExitConfirmListener(BaseActivity owner, PromptDialog d) {
        activity = owner;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        if (activity instanceof UserInfoActivity) {
            ((UserInfoActivity) activity).logout();
        } else {
            ((ServantInfoActivity) activity).logout();
        }
        dialog.dismiss();
    }
}
