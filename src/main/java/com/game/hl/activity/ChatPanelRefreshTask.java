package com.game.hl.activity;

class ChatPanelRefreshTask implements Runnable {
       final ChatActivity activity;
    ChatPanelRefreshTask(ChatActivity activity) {
        this.activity = activity;
    }
    public void run()
    {
        // Runnable form of redPacketController.refresh, for callers that need a task.
        activity.redPacketController.refresh();
    }
}
