/*
 * ResetPasswordLoginCallback posts this to the UI thread when an account that isn't type "2" has
 * state "1"; it forces a logout.
 */
package com.game.hl.activity;

import com.game.hl.utils.CommonUtils;

class ResetPasswordPermissionRunnable implements Runnable {
    final ResetPasswordLoginCallback callback;

    ResetPasswordPermissionRunnable(ResetPasswordLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CommonUtils.forceLogout(callback.activity);
    }
}
