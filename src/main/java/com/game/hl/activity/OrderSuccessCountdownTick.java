/*
 * Runs one countdown step on the UI thread. It decrements the activity's countdown and, once the
 * value drops below zero, stops the timer and opens ChatActivity for userId.
 */
package com.game.hl.activity;

import android.content.Intent;

import com.game.hl.messaging.ChatManager;

class OrderSuccessCountdownTick implements Runnable {
    
    final OrderSuccessCountdownTask task;
    
    OrderSuccessCountdownTick(OrderSuccessCountdownTask task) {
        this.task = task;
    }

    @Override
	public void run() {
        task.activity.countdown--;
        // For example, starting from 2, the ticks leave 1, then 0, then -1, and the -1 tick opens
        // the chat.
        if (task.activity.countdown < 0) {
			task.activity.timer.cancel();
			task.activity.countdown = 5;
			task.cancel();
			Intent intent = new Intent(task.activity, ChatActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("userId", task.activity.userId);
			task.activity.startActivity(intent);
			ChatManager.getInstance().onChatOpened();
		}
    }
}
