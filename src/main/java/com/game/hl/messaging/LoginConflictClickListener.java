/*
 * Confirm handler for the login-conflict dialog that dismisses it and relaunches FirstActivity
 * from MessageNotifier.appContext. CLEAR_TOP removes activities above an existing FirstActivity,
 * and NEW_TASK lets the start succeed even when that context is not an Activity.
 */
package com.game.hl.messaging;

import android.content.Intent;
import android.view.View;

import com.game.hl.activity.FirstActivity;

class LoginConflictClickListener implements View.OnClickListener {
    final LoginConflictRunnable cb;
    final com.game.hl.view.normal.PromptDialog dialog;

    LoginConflictClickListener(final LoginConflictRunnable cb, final com.game.hl.view.normal.PromptDialog dialog) {
        this.cb = cb;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 重新进入游戏
        Intent intent = new Intent();
        intent.setClass(MessageNotifier.appContext, FirstActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        MessageNotifier.appContext.startActivity(intent);
    }
}
