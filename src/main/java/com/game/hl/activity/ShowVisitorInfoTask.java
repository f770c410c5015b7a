/*
 * Runs AuthHelper.loginWithUserId for the session's user id with the shared BaseActivity context;
 * VisitorRouteCallback queues it.
 */
package com.game.hl.activity;

import com.game.hl.core.UserSession;
import com.game.hl.utils.AuthHelper;

class ShowVisitorInfoTask implements Runnable{
    final VisitorRouteCallback parent;

    ShowVisitorInfoTask(VisitorRouteCallback callback) {
        parent=callback;
    }

    @Override
    public void run() {
        AuthHelper.loginWithUserId(UserSession.getInstance().getUserId(),BaseActivity.mContext);
    }
}
