/*
 * Runs on the UI thread after the registration chat login succeeds; it asks RegisterActivity to
 * submit the role, then toasts the registration success.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.utils.CommonUtils;

class RegisterSuccessRunnable implements Runnable {
    final RegisterImCallback callback;

    RegisterSuccessRunnable(RegisterImCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.activity.requestRoleSubmit();
        CommonUtils.showToastRes(callback.owner.activity, R.string.regist_success);
    }
}
