/*
 * Shows the splash network error, reaching the activity through the callback, navigate-task and
 * config-callback chain.
 */
package com.game.hl.activity;

class ReturnToSplashTask implements Runnable{
    final ReturningUserChatLoginCallback parent;

    ReturnToSplashTask(ReturningUserChatLoginCallback callback) {
        parent=callback;
    }

    @Override
    public void run() {
        parent.parent.parent.activity.showNetworkError();
    }
}
