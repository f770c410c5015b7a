package com.game.hl.activity;

class ChatMediaStopTask implements Runnable {
     final ChatActivity activity;
    ChatMediaStopTask(ChatActivity activity) {
        this.activity = activity;
    }
    public void run()
    {
        // Runnable form of messageAdapter.refreshMessages, for callers that need a task.
        activity.messageAdapter.refreshMessages();
    }
}
