/*
 * Runs once per sent message with that receiver's index. Only the task for the last index in
 * receiverIds toasts success and closes the screen, for example index 2 of three receivers.
 */
package com.game.hl.activity;

import android.widget.Toast;

class GroupSendFinishTask implements Runnable {
  final GroupSendMessageAvtivity activity;
  final int position;

  GroupSendFinishTask(GroupSendMessageAvtivity groupSendMessageAvtivity, int i) {
    this.activity = groupSendMessageAvtivity;
    this.position = i;
  }

  @Override
  public void run() {
    if (this.position == this.activity.receiverIds.size() - 1) {
      Toast.makeText(this.activity, "发送成功了", Toast.LENGTH_SHORT).show();
      this.activity.finish();
    }
  }
}
