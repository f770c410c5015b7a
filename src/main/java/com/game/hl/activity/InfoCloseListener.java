/*
 * Cancel listener for the info screen that finishes the activity when cancel fires.
 */
package com.game.hl.activity;

import com.game.hl.view.OnCancelListener;

class InfoCloseListener implements OnCancelListener {
  final InfoActivity activity;

  InfoCloseListener(InfoActivity infoActivity) {
    this.activity = infoActivity;
  }

  @Override
  public void onCancel() {
    this.activity.finish();
  }
}
