/*
 * Logs the current user in through AuthHelper, choosing login or relogin from the values in
 * UserSession. Only user type "2" with a state other than "1" uses relogin. Type "2" with state
 * "1", and every other type, use login. Both calls pass the user id and
 * MessageNotifier.appContext.
 */
package com.game.hl.messaging;

import com.game.hl.core.UserSession;
import com.game.hl.utils.AuthHelper;

class ConnectRunnable implements Runnable{

    final MessageNotifier messageManager;

    ConnectRunnable(MessageNotifier messageManager){
        this.messageManager = messageManager;
    }

    @Override
    public void run() {
        //按用户类型和状态选择登录方式
        if(UserSession.getInstance().getUserType().equals("2")){
            if(UserSession.getInstance().getState().equals("1")) {
                AuthHelper.login(UserSession.getInstance().getUserId(), MessageNotifier.appContext);
            }else {
                AuthHelper.relogin(UserSession.getInstance().getUserId(), MessageNotifier.appContext);
            }
        }else{
            AuthHelper.login(UserSession.getInstance().getUserId(), MessageNotifier.appContext);
        }
    }
}
