/*
 * UI-thread step of ProgressUpdateTask. It shows the spinner and the message's progress as a
 * percentage. When the message finishes it hides them, and on failure it also shows the failure
 * icon and a toast. Both outcomes cancel the timer.
 */
package com.game.hl.chat;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.game.hl.R;

class UpdateProgressRunnable implements Runnable {
    final ProgressUpdateTask task;

    UpdateProgressRunnable(ProgressUpdateTask progressupdatetask) {
        task = progressupdatetask;
    }

    @Override
    public void run() {
        task.holder.progressBar.setVisibility(View.VISIBLE);
        task.holder.progressText.setVisibility(View.VISIBLE);
        // A progress of 42 is shown as "42%".
        task.holder.progressText.setText((new StringBuilder())
                .append(task.message.progress)
                .append("%").toString());
        if (task.message.status == EMMessage.Status.SUCCESS) {
            task.holder.progressBar.setVisibility(View.GONE);
            task.holder.progressText.setVisibility(View.GONE);
            // Cancelling stops further ticks, so the final state is drawn once.
            task.timer.cancel();
        } else
        if (task.message.status == EMMessage.Status.FAIL) {
            task.holder.progressBar.setVisibility(View.GONE);
            task.holder.progressText.setVisibility(View.GONE);
            task.holder.statusIcon.setVisibility(View.VISIBLE);
            // The toast text joins the two string resources directly, with no separator.
            Toast.makeText(task.outer.activity, (new StringBuilder())
                    .append(task.outer.activity.getString(R.string.send_fail)).append(task.outer.activity.getString(R.string.connect_failuer_toast))
                    .toString(), Toast.LENGTH_SHORT).show();
            task.timer.cancel();
        }
    }
}
