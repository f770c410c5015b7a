/*
 * OK-button handler for the guide's login-failed dialog; a click only dismisses the dialog and
 * leaves the user on the guide screen.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class LoginFailedDialogDismissListener implements View.OnClickListener {
  final PromptDialog dialog;
  final GuideShowLoginFailedTask task;

  LoginFailedDialogDismissListener(GuideShowLoginFailedTask guideShowLoginFailedTask, PromptDialog promptDialog) {
    this.task = guideShowLoginFailedTask;
    this.dialog = promptDialog;
  }

  @Override
  public void onClick(View view) {
    this.dialog.dismiss();
  }
}
