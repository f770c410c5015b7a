package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

/**
 * Confirm button of the logout prompt.
 */
class LogoutConfirmListener implements View.OnClickListener {

    final UserInfoActivity activity;

    final PromptDialog dialog;

    LogoutConfirmListener(UserInfoActivity owner, PromptDialog d) {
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
