/*
 * Shows a "login failed" prompt on FirstActivity. Its confirm button is handled by
 * FirstLoginFailedDismissListener, which receives both this runnable and the dialog.
 */
package com.game.hl.activity;

import com.game.hl.view.normal.PromptDialog;

class LoginFailedDialogRunnable implements Runnable {
	final FirstActivity activity;

	LoginFailedDialogRunnable(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PromptDialog dialog = new PromptDialog(activity, "提示", "登录失败，请重新登录");
		dialog.setSureText("确定");
		dialog.setSureListener(new FirstLoginFailedDismissListener(this, dialog));
		dialog.show();
	}
}
