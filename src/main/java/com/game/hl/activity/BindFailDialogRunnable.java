/*
 * Runnable that shows a prompt telling the user that phone binding failed and to check the
 * network; its confirm button only dismisses the dialog.
 */
package com.game.hl.activity;

import com.game.hl.view.normal.PromptDialog;

class BindFailDialogRunnable implements Runnable {
	private final BindingActivity activity;

	BindFailDialogRunnable(BindingActivity bindingActivity) {
		this.activity = bindingActivity;
	}

	@Override
	public void run() {
		final PromptDialog dialog = new PromptDialog(activity, "提示", "绑定手机号失败，检查一下你的网络");
		dialog.setSureText("确定");
		dialog.setSureListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}
}
