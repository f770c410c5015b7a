/*
 * Mirrors the switch into UserSession's shake flag and the chat options' vibrate notice, so
 * checked enables vibration in both places and unchecked disables it in both.
 */
package com.game.hl.activity;

import android.widget.CompoundButton;

import com.game.hl.core.UserSession;

class InfoVibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final InfoActivity activity;

  InfoVibrateSwitchListener(InfoActivity infoActivity) {
    this.activity = infoActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    if (z) {
      UserSession.getInstance().setShake(true);
      this.activity.chatOptions.setNoticedByVibrate(true);
      return;
    }
    UserSession.getInstance().setShake(false);
    this.activity.chatOptions.setNoticedByVibrate(false);
  }
}
