// Stand-in for the IM SDK conversation: one account's messages with one peer, as kept by the
// in-process server (EMServer). Like a client that loads only the latest messages from its local
// store, the loaded part starts at the last PAGE messages at login; loadMoreMsgFromDB loads older
// pages in front. getMsgCount/getMessage(i)/getAllMessages see the loaded part, getAllMsgCount all.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    static final int PAGE = 20;
    final String userName;
    final List<EMMessage> messages = new ArrayList<EMMessage>();
    int start;
    int unread;

    EMConversation(String userName) { this.userName = userName; }

    public String getUserName() { return userName; }

    /** Adds a message (once per id) at the end. */
    public synchronized void addMessage(EMMessage message) {
        if (indexOf(message.getMsgId()) < 0)
            messages.add(message);
    }

    synchronized void received(EMMessage message) {
        addMessage(message);
        unread++;
    }

    synchronized void loadLatest() { start = Math.max(0, messages.size() - PAGE); }

    synchronized int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++)
            if (messages.get(i).getMsgId().equals(msgId))
                return i;
        return -1;
    }

    synchronized EMMessage find(String msgId) {
        int i = indexOf(msgId);
        return i < 0 ? null : messages.get(i);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages.subList(start, messages.size()));
    }

    public synchronized EMMessage getMessage(int position) { return messages.get(start + position); }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getMsgCount() { return messages.size() - start; }

    public synchronized int getAllMsgCount() { return messages.size(); }

    public synchronized int getUnreadMsgCount() { return unread; }

    public synchronized void resetUnreadMsgCount() { unread = 0; }

    /** Removes a message; an unread one (the unread are the latest) no longer counts as unread. */
    public synchronized boolean removeMessage(String msgId) {
        int i = indexOf(msgId);
        if (i < 0)
            return false;
        if (i >= messages.size() - unread)
            unread--;
        messages.remove(i);
        if (i < start)
            start--;
        return true;
    }

    synchronized void clear() {
        messages.clear();
        start = 0;
        unread = 0;
    }

    /** Loads up to count messages older than startMsgId into this conversation and returns them. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int count) {
        int end = indexOf(startMsgId);
        if (end < 0)
            return new ArrayList<EMMessage>();
        int from = Math.max(0, end - count);
        start = Math.min(start, from);
        return new ArrayList<EMMessage>(messages.subList(from, end));
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int count) {
        return loadMoreMsgFromDB(startMsgId, count);
    }
}
