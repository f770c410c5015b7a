/*
 * Shows one animation frame in the activity's mic image for each message, using msg.what as the
 * frame index.
 */
package com.game.hl.activity;

import android.os.Handler;
import android.os.Message;

class AvatarSwitchHandler extends Handler {
    final UpdateAuthentActivity activity;

    AvatarSwitchHandler(UpdateAuthentActivity updateAuthentActivity) {
        activity=updateAuthentActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        int index = msg.what;
        // Indexes above 8 are capped, e.g. what 12 shows frame 8, so animFrames needs at least
        // nine entries.
        if (index > 8) {
            index = 8;
        }
        activity.micImage.setImageDrawable(activity.animFrames[index]);
    }
}
