/*
 * Keeps sound notification in step with the switch by writing the same value to UserSession's
 * warning flag and to the chat options, so the session value and the live setting agree.
 */
package com.game.hl.activity;

import android.widget.CompoundButton;

import com.game.hl.core.UserSession;

class InfoSoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final InfoActivity activity;

  InfoSoundSwitchListener(InfoActivity infoActivity) {
    this.activity = infoActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    if (z) {
      UserSession.getInstance().setWaring(true);
      this.activity.chatOptions.setNoticeBySound(true);
      return;
    }
    UserSession.getInstance().setWaring(false);
    this.activity.chatOptions.setNoticeBySound(false);
  }
}
