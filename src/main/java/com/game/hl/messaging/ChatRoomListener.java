/*
 * Receives chat-room events from the IM library and writes each to the debug log under the tag
 * MesMsgManager; no method changes any state.
 */
package com.game.hl.messaging;

import com.easemob.chat.EMChatRoomChangeListener;
import com.easemob.util.EMLog;

/**
 * Chat-room events of the IM service. The app opens no chat rooms, so the events are only logged.
 */
class ChatRoomListener implements EMChatRoomChangeListener {
	final MessageNotifier notifier;

	ChatRoomListener(MessageNotifier notifier) {
		this.notifier = notifier;
	}

	@Override
	public void onChatRoomDestroyed(String roomId, String roomName) {
		// Only this event logs the room id; the member events log just the participant.
		EMLog.d("MesMsgManager", "chat room destroyed: " + roomId);
	}

	@Override
	public void onMemberJoined(String roomId, String participant) {
		EMLog.d("MesMsgManager", "chat room member joined: " + participant);
	}

	@Override
	public void onMemberExited(String roomId, String roomName, String participant) {
		EMLog.d("MesMsgManager", "chat room member exited: " + participant);
	}

	@Override
	public void onMemberKicked(String roomId, String roomName, String participant) {
		EMLog.d("MesMsgManager", "chat room member kicked: " + participant);
	}
}
