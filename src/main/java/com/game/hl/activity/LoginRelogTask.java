/*
 * Forces a logout from the login activity; LoginResultCallback runs it on the UI thread when the
 * account state is "1".
 */
package com.game.hl.activity;

import com.game.hl.utils.CommonUtils;

class LoginRelogTask implements Runnable {
  final LoginResultCallback callback;

  LoginRelogTask(LoginResultCallback loginResultCallback) {
    this.callback = loginResultCallback;
  }

  @Override
  public void run() {
    CommonUtils.forceLogout(this.callback.activity);
  }
}
