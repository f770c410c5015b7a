/*
 * Treats a scroll as vertical when its Y distance is larger than its X distance; e.g. dy=10 with
 * dx=3 returns true, and equal distances return false.
 */
package com.game.hl.view.normal;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {
    final CustomScrollView scrollView;
    VerticalScrollDetector(CustomScrollView scrollView) {
        super();
        this.scrollView = scrollView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
