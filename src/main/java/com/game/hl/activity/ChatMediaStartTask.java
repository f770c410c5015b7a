package com.game.hl.activity;

class ChatMediaStartTask implements Runnable {
    final ChatActivity activity;
    ChatMediaStartTask(ChatActivity activity) {
        this.activity = activity;
    }
    public void run()
    {
        // Runnable form of messageAdapter.notifyDataSetChanged, for callers that need a task.
        activity.messageAdapter.notifyDataSetChanged();
    }
}
