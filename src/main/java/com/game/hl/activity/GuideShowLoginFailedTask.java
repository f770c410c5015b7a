/*
 * Shows a prompt dialog saying login failed and asking the user to log in again. Its OK button
 * only dismisses the dialog, through LoginFailedDialogDismissListener.
 */
package com.game.hl.activity;

import com.game.hl.view.normal.PromptDialog;

class GuideShowLoginFailedTask implements Runnable {
  final GuideActivity activity;

  GuideShowLoginFailedTask(GuideActivity guideActivity) {
    this.activity = guideActivity;
  }

  @Override
  public void run() {
    PromptDialog promptDialog = new PromptDialog(this.activity, "提示", "登录失败，请重新登录");
    promptDialog.setSureText("确定");
    promptDialog.setSureListener(new LoginFailedDialogDismissListener(this, promptDialog));
    promptDialog.show();
  }
}
