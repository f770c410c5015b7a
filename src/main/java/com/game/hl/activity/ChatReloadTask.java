/*
 * Runnable wrapper that calls showAutoGreeting on the chat activity when run.
 */
package com.game.hl.activity;

class ChatReloadTask implements Runnable {
     final ChatActivity activity;
    ChatReloadTask(ChatActivity activity) {
       this.activity = activity;
    }
    public void run()
    {
        activity.showAutoGreeting();
    }
}
