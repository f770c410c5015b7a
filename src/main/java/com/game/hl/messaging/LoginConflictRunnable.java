/*
 * Runs on the UI thread to react to a chat disconnect code. Only -1014 does any work: it clears
 * the stored session credentials, logs out through the MessageNotifier reached via the
 * ConnectionListener, and shows a dialog whose button relaunches the first screen.
 */
package com.game.hl.messaging;

import android.util.Log;

import com.easemob.util.NetUtils;
import com.game.hl.core.UserSession;

class LoginConflictRunnable implements Runnable {
    final ConnectionListener cb;
    final int error;

    LoginConflictRunnable(final ConnectionListener cb, final int error) {
        this.cb = cb;
        this.error = error;
    }

    @Override
    public void run() {
        if (error == -1023) {
            // 帐号已经被移除
        } else if (error == -1014) {
            // 帐号在其他设备登陆
            Log.d("huanxin", "出现账号同时登陆的问题");

            try {
                // The session fields are blanked before logout2 runs. Any exception in this block,
                // including one from building or showing the dialog with appContext, is printed
                // and logged, so the rest of the block stops but the app does not crash.
                UserSession.getInstance().setUsername("");
                UserSession.getInstance().setPassword("");
                UserSession.getInstance().setUserId("");
                UserSession.getInstance().setToken("");
                cb.cb.logout2();

                com.game.hl.view.normal.PromptDialog newDialog = new com.game.hl.view.normal.PromptDialog(
                        MessageNotifier.appContext, "提示", "您的账号已在其他地方登陆！");
                newDialog.setSureText("确定");
                newDialog.setSureListener(new LoginConflictClickListener(this, newDialog));
                newDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("MesMsgManager", "context有问题" + e.toString());
            }
        } else {
            if (NetUtils.hasNetwork(MessageNotifier.appContext)) {

            } else {
                // 连接不到聊天服务器
            }

        }
    }
}
