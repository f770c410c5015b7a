/*
 * Chat connection listener that, on disconnect, posts a LoginConflictRunnable with the error code
 * to the UI thread; this needs MessageNotifier.appContext to be an Activity.
 */
package com.game.hl.messaging;

import android.app.Activity;

import com.easemob.EMConnectionListener;

class ConnectionListener implements EMConnectionListener {
    final MessageNotifier cb;

    ConnectionListener(final MessageNotifier cb) {
        this.cb = cb;
    }

    @Override
    public void onDisconnected(final int error) {
        ((Activity) MessageNotifier.appContext).runOnUiThread(new LoginConflictRunnable(this, error));
    }

    @Override
    public void onConnected() {

    }
}
