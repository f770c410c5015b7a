/*
 * Runnable that builds and shows the rating prompt for orderId. The sure button, the only one
 * given a listener here, leads to the rating screen.
 */
package com.game.hl.activity;

import com.game.hl.view.normal.PromptDialog;

class ChatAppraiseDialogTask implements Runnable {
     final ChatActivity activity;
      final String orderId;
    ChatAppraiseDialogTask(ChatActivity activity, String orderId) {
       this.activity = activity;
        this.orderId = orderId;
    }
    public void run()
    {
        PromptDialog builder = new PromptDialog(activity,
                "温馨提示",
                "喜欢我就来“订单评价”给我打个分吧。么么哒！");
        builder.setSureText("确定");
        builder.setCancelText("取消");
        // The listener gets the dialog so that it can dismiss the dialog before starting the new
        // activity.
        builder.setSureListener(new ChatAppraiseDialogConfirmListener(this, builder));
        builder.show();
    }
}
