/*
 * Handler that moves BannerView's pager to its currentIndex when it receives message 2. Messages 0
 * and 1, and any other codes, are ignored.
 */
package com.game.hl.view;

import android.os.Handler;
import android.os.Message;

class PageSwitchHandler extends Handler {
    final BannerView owner;

    PageSwitchHandler(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
        } else if (msg.what == 1) {
        } else if (msg.what == 2) {
            owner.pager.setCurrentItem(owner.currentIndex);
        }
    }
}
