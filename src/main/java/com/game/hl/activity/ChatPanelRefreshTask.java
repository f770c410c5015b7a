package com.game.hl.activity;

class ChatPanelRefreshTask implements Runnable {
       final ChatActivity activity;
    ChatPanelRefreshTask(ChatActivity activity) {
        this.activity = activity;
    }
    public void run()
    {
        // Runnable form of redPacketController.show2, for callers that need a task.
        activity.redPacketController.show2();
    }
}
