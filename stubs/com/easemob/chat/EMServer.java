// Stand-in for the IM server (not part of the IM SDK surface). Everything runs in one process: the
// app and every chat peer live in the same JVM, and one account at a time is logged in as the client.
// The server keeps each account's conversations, unread counts and black list, and a queue of the
// messages that reached an account while it was logged out, handed over after its next login once the
// app says its UI is ready (EMChat.setAppInited), as the SDK holds them until then.
package com.easemob.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMNotifierEvent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMServer {
    static final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
    static final Map<String, Set<String>> blackLists = new HashMap<String, Set<String>>();
    static final Map<String, List<EMMessage>> offline = new HashMap<String, List<EMMessage>>();
    /** The account logged in as the client, or null. */
    static String current;
    /** Application context from EMChat.init, for the new-message broadcast. */
    static Context context;
    /** New-message broadcasts waiting for the one being delivered (main thread only). */
    static final ArrayDeque<Intent> broadcasts = new ArrayDeque<Intent>();
    static boolean broadcasting;

    /**
     * Delivers message from account from to account to as a RECEIVE message: a copy goes into to's
     * conversation with from and raises its unread count (CMD messages are not stored), and the
     * client's listeners and the new-message broadcast are told when to is logged in. Nothing is
     * delivered when to has black-listed from.
     */
    public static void push(String from, String to, EMMessage message) {
        deliver(message.copyAsReceived(from, to));
    }

    /**
     * Forgets all accounts, messages, black lists and the login (tests). The client's registered
     * listeners and options stay: the app registers them in Application.onCreate.
     */
    public static synchronized void reset() {
        conversations.clear();
        blackLists.clear();
        offline.clear();
        current = null;
        EMChat.getInstance().appInited = false;
    }

    /** The messages of account's conversation with peer as the server holds them, oldest first (empty if none; tests). */
    public static synchronized List<EMMessage> messages(String account, String peer) {
        Map<String, EMConversation> map = conversations.get(account);
        EMConversation conversation = map == null ? null : map.get(peer);
        return conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
    }

    static synchronized Map<String, EMConversation> conversationsOf(String account) {
        Map<String, EMConversation> map = conversations.get(account);
        if (map == null) {
            map = new LinkedHashMap<String, EMConversation>();
            conversations.put(account, map);
        }
        return map;
    }

    static synchronized EMConversation conversation(String account, String peer) {
        Map<String, EMConversation> map = conversationsOf(account);
        EMConversation conversation = map.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer);
            map.put(peer, conversation);
        }
        return conversation;
    }

    static synchronized Set<String> blackList(String account) {
        Set<String> set = blackLists.get(account);
        if (set == null) {
            set = new HashSet<String>();
            blackLists.put(account, set);
        }
        return set;
    }

    static void deliver(EMMessage message) {
        String to = message.getTo();
        synchronized (EMServer.class) {
            if (blackList(to).contains(message.getFrom()))
                return;
            if (message.getType() != EMMessage.Type.CMD)
                conversation(to, message.getFrom()).received(message);
            if (!to.equals(current)) {
                List<EMMessage> queue = offline.get(to);
                if (queue == null) {
                    queue = new ArrayList<EMMessage>();
                    offline.put(to, queue);
                }
                queue.add(message);
                return;
            }
        }
        notifyClient(message);
    }

    /** Logs account in as the client; messages that came while it was away are handed over. */
    static void login(String account) {
        List<EMMessage> queue;
        synchronized (EMServer.class) {
            current = account;
            for (EMConversation conversation : conversationsOf(account).values())
                conversation.loadLatest();
            queue = EMChat.getInstance().appInited ? offline.remove(account) : null;
        }
        if (queue != null)
            for (EMMessage message : queue)
                notifyClient(message);
    }

    /** Hands the logged-in account the messages held for it (EMChat.setAppInited). */
    static void handOver() {
        List<EMMessage> queue;
        synchronized (EMServer.class) {
            queue = current == null ? null : offline.remove(current);
        }
        if (queue != null)
            for (EMMessage message : queue)
                notifyClient(message);
    }

    /** Fires the client's event listeners on the main thread and sends the new-message broadcast. */
    static void notifyClient(final EMMessage message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean cmd = message.getType() == EMMessage.Type.CMD;
                EMChatManager.getInstance().dispatch(new EMNotifierEvent(cmd
                        ? EMNotifierEvent.Event.EventNewCMDMessage : EMNotifierEvent.Event.EventNewMessage, message));
                if (context != null && !cmd) {
                    Intent intent = new Intent(EMChatManager.getInstance().getNewMessageBroadcastAction());
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("msgid", message.getMsgId());
                    intent.putExtra("from", message.getFrom());
                    intent.putExtra("type", message.getType().ordinal());
                    broadcasts.add(intent);
                    broadcastNext();
                }
            }
        });
    }

    /** Sends the next queued ordered broadcast once the one before it has finished. */
    static void broadcastNext() {
        if (broadcasting || broadcasts.isEmpty())
            return;
        broadcasting = true;
        context.sendOrderedBroadcast(broadcasts.poll(), null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasting = false;
                broadcastNext();
            }
        }, new Handler(Looper.getMainLooper()), Activity.RESULT_OK, null, null);
    }
}
