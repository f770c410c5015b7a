/*
 * Shows the broadcast's "value" string extra as a short Toast, using MessageNotifier.appContext
 * rather than the receiving context; host is kept but not used.
 */
package com.game.hl.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class ToastReceiver extends BroadcastReceiver{

    final ChatRoomListener host;

    ToastReceiver(ChatRoomListener host){
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("value");
        Toast.makeText(MessageNotifier.appContext,message,Toast.LENGTH_SHORT).show();
    }
}
