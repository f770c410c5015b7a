/*
 * Stores the inverse of the switch as the accept-speaker setting in UserSession: checked sets it
 * false and unchecked sets it true. The chat options are not touched.
 */
package com.game.hl.activity;

import android.widget.CompoundButton;

import com.game.hl.core.UserSession;

class InfoInvertedFlagSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final InfoActivity activity;

  InfoInvertedFlagSwitchListener(InfoActivity infoActivity) {
    this.activity = infoActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    if (z) {
      UserSession.getInstance().setAcceptSpeaker(false);
    } else {
      UserSession.getInstance().setAcceptSpeaker(true);
    }
  }
}
