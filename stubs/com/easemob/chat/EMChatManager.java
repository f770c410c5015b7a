// Stand-in for the IM SDK chat manager: the client side of the in-process IM server (EMServer).
// Login succeeds when the password equals the (non-empty) user name; callbacks are called on the
// caller's thread before the call returns. Event listeners are called on the main thread.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
    final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    final List<EMChatRoomChangeListener> chatRoomListeners = new ArrayList<EMChatRoomChangeListener>();
    EMChatOptions chatOptions = new EMChatOptions();

    public static EMChatManager getInstance() { return instance; }

    public void login(String user, String password, EMCallBack callback) {
        if (user == null || user.length() == 0 || !user.equals(password)) {
            callback.onError(-1, "invalid user name or password");
            return;
        }
        EMServer.login(user);
        for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners))
            listener.onConnected();
        callback.onSuccess();
    }

    /** Ends the client session; the next login holds its messages until the app is inited again. */
    public void logout() {
        EMServer.current = null;
        EMChat.getInstance().appInited = false;
    }

    public EMConversation getConversation(String userName) { return EMServer.conversation(EMServer.current, userName); }

    public Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<String, EMConversation>(EMServer.conversationsOf(EMServer.current));
    }

    /** The conversations live in the in-process server and are loaded at login. */
    public void loadAllConversations() {
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : EMServer.conversationsOf(EMServer.current).values()) {
            EMMessage message = conversation.find(msgId);
            if (message != null)
                return message;
        }
        return null;
    }

    public boolean clearConversation(String userName) {
        getConversation(userName).clear();
        return true;
    }

    /**
     * Sends from the logged-in account: the message is kept in the sender's conversation with the
     * peer (CMD messages are not), marked SUCCESS, and a RECEIVE copy is delivered to the peer.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        String me = EMServer.current;
        if (me == null) {
            message.status = EMMessage.Status.FAIL;
            if (callback != null)
                callback.onError(-1, "not logged in");
            return;
        }
        message.from = me;
        message.direct = EMMessage.Direct.SEND;
        if (message.getType() != EMMessage.Type.CMD)
            getConversation(message.getTo()).addMessage(message);
        message.status = EMMessage.Status.SUCCESS;
        message.progress = 100;
        EMServer.deliver(message.copyAsReceived(me, message.getTo()));
        if (callback != null)
            callback.onSuccess();
    }

    /** Tells the sender's copy of the message that it was read. */
    public void ackMessageRead(String to, String msgId) throws EaseMobException {
        if (EMServer.current == null)
            throw new EaseMobException("not logged in");
        EMMessage sent = EMServer.conversation(to, EMServer.current).find(msgId);
        if (sent != null)
            sent.isAcked = true;
    }

    /** The file of a message is already local in one process: it is marked done. */
    public void asyncFetchMessage(EMMessage message) {
        message.status = EMMessage.Status.SUCCESS;
        message.progress = 100;
        if (message.getBody() instanceof FileMessageBody && ((FileMessageBody) message.getBody()).downloadCallback != null)
            ((FileMessageBody) message.getBody()).downloadCallback.onSuccess();
    }

    /** This stand-in has no silent messages. */
    public boolean isSlientMessage(EMMessage message) { return false; }

    public String getNewMessageBroadcastAction() { return "com.easemob.chat.NEW_MESSAGE"; }

    public EMChatOptions getChatOptions() { return chatOptions; }

    /** Notifications are the app's own; nothing to clear here. */
    public void activityResumed() {
    }

    public synchronized void registerEventListener(EMEventListener listener) {
        eventListeners.put(listener, Arrays.asList(EMNotifierEvent.Event.values()));
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) { eventListeners.remove(listener); }

    synchronized void forgetListeners() {
        eventListeners.clear();
        connectionListeners.clear();
        chatRoomListeners.clear();
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) { connectionListeners.add(listener); }

    public synchronized void addChatRoomChangeListener(EMChatRoomChangeListener listener) { chatRoomListeners.add(listener); }

    void dispatch(EMNotifierEvent event) {
        Map<EMEventListener, List<EMNotifierEvent.Event>> listeners;
        synchronized (this) {
            listeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>(eventListeners);
        }
        for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : listeners.entrySet())
            if (entry.getValue().contains(event.getEvent()))
                entry.getKey().onEvent(event);
    }
}
