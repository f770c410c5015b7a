package com.game.hl.utils;

/**
 * Runs through the handler after the progress timeout. It does nothing once the dialog is gone.
 */
final class DialogDismissThread extends Thread {
	@Override
	public void run() {
		// Closes the progress dialog if it is still showing after the timeout
		if (CommonUtils.progressDialog != null && CommonUtils.progressDialog.isShowing()) {
			CommonUtils.dismissProgress();
		}
	}
}
