// Stand-in for the IM SDK chat-room listener (kept; this stand-in has no chat rooms).
package com.easemob.chat;

public interface EMChatRoomChangeListener {
    void onChatRoomDestroyed(String roomId, String roomName);
    void onMemberJoined(String roomId, String participant);
    void onMemberExited(String roomId, String roomName, String participant);
    void onMemberKicked(String roomId, String roomName, String participant);
}
