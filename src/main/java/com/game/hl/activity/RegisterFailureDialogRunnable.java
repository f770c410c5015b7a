/*
 * Builds and shows a one-button prompt saying registration failed and to check the network;
 * confirming only closes it. As with any dialog, this must run on the UI thread.
 */
package com.game.hl.activity;

import com.game.hl.view.normal.PromptDialog;

class RegisterFailureDialogRunnable implements Runnable {
    final RegisterActivity activity;

    RegisterFailureDialogRunnable(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PromptDialog dialog = new PromptDialog(activity, "提示", "注册失败，检查一下你的网络");
        dialog.setSureText("确定");
        dialog.setSureListener(new RegisterFailureDialogDismissListener(this, dialog));
        dialog.show();
    }
}
