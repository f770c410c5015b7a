/*
 * Mirrors the switch into UserSession's speaker flag and the chat options' use-speaker setting:
 * checked turns both on and unchecked turns both off.
 */
package com.game.hl.activity;

import android.widget.CompoundButton;

import com.game.hl.core.UserSession;

class InfoSpeakerSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final InfoActivity activity;

  InfoSpeakerSwitchListener(InfoActivity infoActivity) {
    this.activity = infoActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    if (z) {
      UserSession.getInstance().setSpeaker(true);
      this.activity.chatOptions.setUseSpeaker(true);
      return;
    }
    UserSession.getInstance().setSpeaker(false);
    this.activity.chatOptions.setUseSpeaker(false);
  }
}
