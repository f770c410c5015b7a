/*
 * Detects a double tap. The first click sets the static UserChatFragment.sFlag and schedules
 * ResetFlagTask to clear it 2000 ms later. A click inside that window scrolls contactList back to
 * its first row.
 */
package com.game.hl.fragment;

import android.view.View;

import java.util.Timer;

class ScrollToTopClickListener implements View.OnClickListener {
    /**
     * One daemon timer is shared by all instances, so pending resets do not keep the process
     * alive.
     */
    private static final Timer sResetTimer = new Timer(true);

    final UserChatFragment fragment;

    ScrollToTopClickListener(UserChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!UserChatFragment.sFlag) {
            UserChatFragment.sFlag = true;
            sResetTimer.schedule(new ResetFlagTask(this), 2000);
        } else {
            // 快速双击的点击事件回调
            fragment.contactList.setSelection(0);
        }
    }
}
