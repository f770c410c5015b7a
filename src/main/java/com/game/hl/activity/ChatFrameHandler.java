/*
 * Shows a recording-animation frame on micImage, chosen by each message's what value.
 */
package com.game.hl.activity;

import android.os.Handler;
import android.os.Message;

class ChatFrameHandler extends Handler {
     final ChatActivity activity;
    ChatFrameHandler(ChatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        // The index is capped at 8, so what=12 shows frame 8; values up to 8 pass through
        // unchanged.
        int idx = msg.what>8?8:msg.what;
        activity.micImage.setImageDrawable(activity.recordAnimFrames[idx]);
    }
}
