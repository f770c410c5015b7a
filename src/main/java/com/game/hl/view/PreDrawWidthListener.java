/*
 * Before each draw, sets BannerView's dotStep to the current dot's width plus 20, returning true
 * so drawing continues.
 */
package com.game.hl.view;

import android.view.ViewTreeObserver;

class PreDrawWidthListener implements ViewTreeObserver.OnPreDrawListener {
    final BannerView owner;

    PreDrawWidthListener(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        owner.dotStep = owner.curDot.getWidth() + 20;
        return true;
    }
}
