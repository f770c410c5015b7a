/*
 * Binds the session user id through AuthHelper.bindUser with BaseActivity.mContext.
 * GuideTalkLoginCallback posts it to the UI thread after a successful chat login.
 */
package com.game.hl.activity;

import com.game.hl.core.UserSession;
import com.game.hl.utils.AuthHelper;

class GuideUpdateSaveUserInfoTask implements Runnable {
  final GuideTalkLoginCallback callback;

  GuideUpdateSaveUserInfoTask(GuideTalkLoginCallback guideTalkLoginCallback) {
    this.callback = guideTalkLoginCallback;
  }

  @Override
  public void run() {
    AuthHelper.bindUser(UserSession.getInstance().getUserId(), BaseActivity.mContext);
  }
}
