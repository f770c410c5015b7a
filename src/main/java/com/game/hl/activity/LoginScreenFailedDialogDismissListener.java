/*
 * OK-button handler for the login screen's failure prompt; a click only dismisses the dialog, so
 * the user stays on the login screen.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class LoginScreenFailedDialogDismissListener implements View.OnClickListener {
  final PromptDialog dialog;
  final LoginFailedTask task;

  LoginScreenFailedDialogDismissListener(LoginFailedTask loginFailedTask, PromptDialog promptDialog) {
    this.task = loginFailedTask;
    this.dialog = promptDialog;
  }

  @Override
  public void onClick(View view) {
    this.dialog.dismiss();
  }
}
