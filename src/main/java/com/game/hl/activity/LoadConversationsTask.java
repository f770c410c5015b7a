/*
 * When chat is logged in, loads all conversations and then sleeps until at least 2000 ms have
 * passed; for example, a 500 ms load sleeps 1500 ms. When logged out it returns at once.
 */
package com.game.hl.activity;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

/**
 * 加载会话列表
 */
class LoadConversationsTask implements Runnable {
    final SplashActivity activity;

    LoadConversationsTask(SplashActivity splashActivity) {
        activity=splashActivity;
    }

    @Override
    public void run() {
        if (EMChat.getInstance().isLoggedIn()) {
            long begin=System.currentTimeMillis();
            EMChatManager.getInstance().loadAllConversations();
            long end=System.currentTimeMillis();
            // A load of 2000 ms or more skips the sleep.
            long sub=2000-(end-begin);
            if (sub>0){
                try {
                    Thread.sleep(2000 - (end - begin));
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        }
    }
}
