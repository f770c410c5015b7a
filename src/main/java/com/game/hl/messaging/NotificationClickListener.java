/*
 * Answers every notification click with an Intent that opens SplashActivity in the stored context;
 * neither the clicked message nor messageManager affects the target.
 */
package com.game.hl.messaging;

import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;
import com.game.hl.activity.SplashActivity;

class NotificationClickListener implements OnNotificationClickListener {

    final MessageNotifier messageManager;
    final Context context;

    NotificationClickListener(MessageNotifier messageManager,Context context){
        this.messageManager = messageManager;
        this.context = context;
    }

    @Override
    public Intent onNotificationClick(EMMessage message) {
        Intent intent = new Intent(context, SplashActivity.class);
        return intent;
    }

}
