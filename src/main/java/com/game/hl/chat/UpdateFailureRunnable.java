/*
 * UI-thread step of FailureCheckTask. Each tick shows the spinner and hides the failure icon. Once
 * the message reports SUCCESS it hides both, and once it reports FAIL it shows the icon instead.
 * In both final states it cancels the timer.
 */
package com.game.hl.chat;

import android.view.View;

import com.easemob.chat.EMMessage;

class UpdateFailureRunnable implements Runnable {
    final FailureCheckTask task;

    UpdateFailureRunnable(FailureCheckTask failurechecktask) {
        task = failurechecktask;
    }

    @Override
    public void run() {
        task.holder.progressBar.setVisibility(View.VISIBLE);
        task.holder.statusIcon.setVisibility(View.GONE);
        // Any other status leaves the spinner showing until the next tick.
        if (task.message.status == EMMessage.Status.SUCCESS) {
            task.holder.progressBar.setVisibility(View.GONE);
            task.holder.statusIcon.setVisibility(View.GONE);
            task.timer.cancel();
        } else
        if (task.message.status == EMMessage.Status.FAIL) {
            task.holder.progressBar.setVisibility(View.GONE);
            task.holder.statusIcon.setVisibility(View.VISIBLE);
            task.timer.cancel();
        }
    }
}
