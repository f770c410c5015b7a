/*
 * Opens the gift record screen that matches the session's UI type: "2" goes to the servant record
 * activity, and any other value goes to the user record activity.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;

import com.game.hl.core.UserSession;

class RecordGiftClickListener implements View.OnClickListener {
  final GiftGridActivity activity;

  RecordGiftClickListener(GiftGridActivity giftGridActivity) {
    this.activity = giftGridActivity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent();
    if (UserSession.getInstance().getUserUi().equals("2")) {
      intent.setClass(activity, RecordGiftServantActivity.class);
    } else {
      intent.setClass(activity, RecordGiftUserActivity.class);
    }
    activity.startActivity(intent);
  }
}
