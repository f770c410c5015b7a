/*
 * Sure-button handler for the chat's rating prompt. It dismisses the dialog, then opens
 * AppraiseActivity with the task's order id under "order_id".
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class ChatAppraiseDialogConfirmListener implements View.OnClickListener {
     final ChatAppraiseDialogTask task;
     final PromptDialog dialog;
    ChatAppraiseDialogConfirmListener(ChatAppraiseDialogTask task, PromptDialog dialog) {
       this.task = task;
        this.dialog = dialog;
    }
    public void onClick(View v)
    {
        dialog.dismiss();
        Intent intent = new Intent(task.activity, AppraiseActivity.class);
        intent.putExtra("order_id", task.orderId);
        task.activity.startActivity(intent);
    }
}
