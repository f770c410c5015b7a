/*
 * Handles the payment result broadcast. The boolean extra "rs", which is false when missing,
 * selects onPaySuccess or onPayFailure, each passed an empty serial. The receiver then unregisters
 * itself from the manager's context.
 */
package com.game.hl.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PayResultReceiver extends BroadcastReceiver {

    final PayManager manager;

    PayResultReceiver(PayManager manager){
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean result = intent.getBooleanExtra("rs", false);
        if(result){
            if(manager.callback != null){
                manager.callback.onPaySuccess("");
            }
        } else {
            if(manager.callback != null){
                manager.callback.onPayFailure("");
            }
        }

        manager.context.unregisterReceiver(manager.payResultReceiver);
    }
}
