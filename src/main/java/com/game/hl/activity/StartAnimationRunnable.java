/*
 * Starts AcceptOrderActivity's rightAnim2 on animImage5 when run, so the activity can schedule
 * that step as a Runnable.
 */
package com.game.hl.activity;

class StartAnimationRunnable implements Runnable {
    final AcceptOrderActivity activity;

    StartAnimationRunnable(AcceptOrderActivity acceptOrderActivity) {
        activity = acceptOrderActivity;
    }

    @Override
    public void run() {
        activity.animImage5.startAnimation(activity.rightAnim2);
    }
}
