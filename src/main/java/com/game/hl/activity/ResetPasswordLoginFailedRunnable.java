/*
 * Shows a one-button prompt saying login failed and asking the user to log in again; confirming
 * closes both the dialog and the reset screen. It must run on the UI thread.
 */
package com.game.hl.activity;

import com.game.hl.view.normal.PromptDialog;

class ResetPasswordLoginFailedRunnable implements Runnable {
    final ResetPasswordActivity activity;

    ResetPasswordLoginFailedRunnable(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PromptDialog dialog = new PromptDialog(activity, "提示", "登录失败，请重新登录");
        dialog.setSureText("确定");
        dialog.setSureListener(new ResetPasswordLoginFailedDismissListener(this, dialog));
        dialog.show();
    }
}
