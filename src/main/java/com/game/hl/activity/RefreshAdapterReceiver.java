/*
 * Receiver for REFRESH_ADAPTER_ACTION that reloads the chat messages if the adapter exists, then
 * calls handleMore(null).
 */
package com.game.hl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新消息列表的BroadcastReceiver
 */
class RefreshAdapterReceiver extends BroadcastReceiver {

	final ChatActivity activity;

	RefreshAdapterReceiver(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Aborting first stops an ordered broadcast from reaching lower-priority receivers,
		// whatever its action.
		abortBroadcast();

		if (intent.getAction().equals("REFRESH_ADAPTER_ACTION")) {

			if (activity.messageAdapter != null) {
				activity.messageAdapter.refreshMessages();
			}

			activity.handleMore(null);
		}
	}
}
