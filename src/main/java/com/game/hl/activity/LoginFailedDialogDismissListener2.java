package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

/**
 * OK handler for the login-failed prompt on the login screen.
 */
class LoginFailedDialogDismissListener2 implements View.OnClickListener {
  final PromptDialog dialog;
  final LoginFailedTask task;

  LoginFailedDialogDismissListener2(LoginFailedTask loginFailedTask, PromptDialog promptDialog) {
    this.task = loginFailedTask;
    this.dialog = promptDialog;
  }

  @Override
  public void onClick(View view) {
    // Dismissing the dialog is the only action taken.
    this.dialog.dismiss();
  }
}
