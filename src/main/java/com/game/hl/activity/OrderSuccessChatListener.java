/*
 * On click, moves from the order-success screen to ChatActivity for the activity's userId and
 * notifies ChatManager.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;

import com.game.hl.messaging.ChatManager;

class OrderSuccessChatListener implements View.OnClickListener {
    
    final OrderSuccessActivity activity;
    
    OrderSuccessChatListener(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        // Clearing isActive makes later clicks do nothing, and cancelling the timer stops the
        // countdown tick from opening a second ChatActivity.
        if (activity.isActive) {
			activity.isActive = false;
			activity.timer.cancel();
			activity.countdown = 10;
			Intent intent = new Intent(activity, ChatActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("userId", activity.userId);
			activity.startActivity(intent);
			ChatManager.getInstance().onChatOpened();
		}
    }
}
