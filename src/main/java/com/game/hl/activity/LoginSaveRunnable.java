/*
 * Saves the current session's user id through AuthHelper with the shared static context; it runs
 * on the UI thread after a first-login success.
 */
package com.game.hl.activity;

import com.game.hl.core.UserSession;
import com.game.hl.utils.AuthHelper;

class LoginSaveRunnable implements Runnable {
	final FirstLoginCallback owner;

	LoginSaveRunnable(FirstLoginCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AuthHelper.saveUser(UserSession.getInstance().getUserId(), BaseActivity.mContext);
	}
}
