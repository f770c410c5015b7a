/*
 * Runnable wrapper that calls the chat activity's showAutoGreeting when run.
 */
package com.game.hl.activity;

class ChatReloadTaskAlt implements Runnable {
         final ChatActivity activity;
    ChatReloadTaskAlt(ChatActivity activity) {
       this.activity = activity;
    }
    public void run()
    {
        activity.showAutoGreeting();
    }
}
