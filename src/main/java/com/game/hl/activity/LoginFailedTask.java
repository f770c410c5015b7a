/*
 * Shows the login screen's "login failed, please log in again" prompt. Its OK button goes to
 * LoginScreenFailedDialogDismissListener, which only dismisses it.
 */
package com.game.hl.activity;

import com.game.hl.view.normal.PromptDialog;

class LoginFailedTask implements Runnable {
  final LoginActivity activity;

  LoginFailedTask(LoginActivity loginActivity) {
    this.activity = loginActivity;
  }

  @Override
  public void run() {
    PromptDialog promptDialog = new PromptDialog(this.activity, "提示", "登录失败，请重新登录");
    promptDialog.setSureText("确定");
    promptDialog.setSureListener(new LoginScreenFailedDialogDismissListener(this, promptDialog));
    promptDialog.show();
  }
}
