/*
 * Forces a logout through CommonUtils.forceLogout with MessageNotifier.appContext; messageManager
 * is held but not used in run.
 */
package com.game.hl.messaging;

import com.game.hl.utils.CommonUtils;

class NotificationRunnable implements Runnable{

    final MessageNotifier messageManager;

    NotificationRunnable(MessageNotifier messageManager){
        this.messageManager = messageManager;
    }

    @Override
    public void run() {
        CommonUtils.forceLogout(MessageNotifier.appContext);
    }
}
