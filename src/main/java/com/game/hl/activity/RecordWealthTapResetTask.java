/*
 * Runs once on the Timer's thread and clears RecordWealthUserActivity.loadingFlag, so the next tap
 * arms the double tap again.
 */
package com.game.hl.activity;

import java.util.TimerTask;

class RecordWealthTapResetTask extends TimerTask {
    final RecordWealthScrollToTopClickListener owner;

    RecordWealthTapResetTask(RecordWealthScrollToTopClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RecordWealthUserActivity.loadingFlag = false;
    }
}
