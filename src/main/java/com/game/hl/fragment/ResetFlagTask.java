/*
 * Timer task that clears the shared UserChatFragment.sFlag, ending the double-tap window opened by
 * ScrollToTopClickListener.
 */
package com.game.hl.fragment;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final ScrollToTopClickListener listener;

    ResetFlagTask(ScrollToTopClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs on the Timer's background thread, not on the UI thread.
        UserChatFragment.sFlag = false;
    }
}
