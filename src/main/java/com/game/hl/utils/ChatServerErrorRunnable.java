/*
 * Shows a prompt saying the chat server connection failed and asking the user to log in again.
 * CommonUtils.showChatServerError runs it on the UI thread, and its OK button only dismisses the
 * dialog.
 */
package com.game.hl.utils;

import android.content.Context;

import com.game.hl.view.normal.PromptDialog;

final class ChatServerErrorRunnable implements Runnable {

    private final Context context;

    ChatServerErrorRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        PromptDialog nameChangeDg = new PromptDialog(context, "提示",
                "链接聊天服务器失败，请重新登录");
        nameChangeDg.setSureText("确定");
        nameChangeDg.setSureListener(new DismissClickListener(this,
                nameChangeDg));
        nameChangeDg.show();
    }
}
