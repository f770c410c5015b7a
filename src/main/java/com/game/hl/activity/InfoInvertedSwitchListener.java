/*
 * Stores the inverse of the switch as the accept-shake setting: checked means false and unchecked
 * means true. Only UserSession is updated, not the chat options.
 */
package com.game.hl.activity;

import android.widget.CompoundButton;

import com.game.hl.core.UserSession;

class InfoInvertedSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final InfoActivity activity;

  InfoInvertedSwitchListener(InfoActivity infoActivity) {
    this.activity = infoActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    if (z) {
      UserSession.getInstance().setAcceptShake(false);
    } else {
      UserSession.getInstance().setAcceptShake(true);
    }
  }
}
