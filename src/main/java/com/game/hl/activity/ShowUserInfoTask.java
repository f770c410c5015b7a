/*
 * Runs AuthHelper.loginWithUserId for the session's user id with the shared BaseActivity context;
 * ReturningUserChatLoginCallback queues it.
 */
package com.game.hl.activity;

import com.game.hl.core.UserSession;
import com.game.hl.utils.AuthHelper;

class ShowUserInfoTask implements Runnable{
    final ReturningUserChatLoginCallback parent;

    ShowUserInfoTask(ReturningUserChatLoginCallback callback) {
        parent=callback;
    }

    @Override
    public void run() {
        AuthHelper.loginWithUserId(UserSession.getInstance().getUserId(),BaseActivity.mContext);
    }
}
