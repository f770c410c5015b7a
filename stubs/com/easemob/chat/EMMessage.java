// Stand-in for the IM SDK message. Attributes are kept as the values set (String or int); reading
// converts between the two, as the app reads some keys (end_time, matching) both ways.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum ChatType { Chat, GroupChat, ChatRoom }
    public enum Direct { SEND, RECEIVE }
    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    private static final AtomicLong sequence = new AtomicLong();

    public Direct direct;
    public Status status = Status.CREATE;
    public boolean isAcked;
    public int progress;
    boolean isDelivered;
    boolean isListened;
    Type type;
    MessageBody body;
    ChatType chatType = ChatType.Chat;
    String from;
    String to;
    String msgId;
    long msgTime;
    Map<String, Object> attributes = new HashMap<String, Object>();

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage();
        message.type = type;
        message.direct = Direct.SEND;
        message.from = EMServer.current;
        message.msgTime = System.currentTimeMillis();
        message.msgId = message.msgTime + "-" + sequence.incrementAndGet();
        return message;
    }

    /** The copy the server hands to the receiver. */
    EMMessage copyAsReceived(String from, String to) {
        EMMessage message = new EMMessage();
        message.type = type;
        // The receiver's copy shares this body object with the sender's message, so a change to
        // one body shows in both; in the SDK the received message carries its own body, built from
        // what the server delivered.
        message.body = body;
        message.chatType = chatType;
        message.msgId = msgId;
        message.msgTime = msgTime;
        message.attributes = new HashMap<String, Object>(attributes);
        message.from = from;
        message.to = to;
        message.direct = Direct.RECEIVE;
        message.status = Status.SUCCESS;
        message.progress = 100;
        return message;
    }

    public void addBody(MessageBody body) { this.body = body; }
    public MessageBody getBody() { return body; }
    public ChatType getChatType() { return chatType; }
    public void setChatType(ChatType chatType) { this.chatType = chatType; }
    public Type getType() { return type; }
    public String getFrom() { return from; }
    public String getTo() { return to; }
    public String getMsgId() { return msgId; }
    public long getMsgTime() { return msgTime; }
    public void setReceipt(String to) { this.to = to; }
    public boolean isListened() { return isListened; }
    public void setListened(boolean listened) { isListened = listened; }
    public void setAcked(boolean acked) { isAcked = acked; }
    public void setDelivered(boolean delivered) { isDelivered = delivered; }

    public void setAttribute(String key, String value) { attributes.put(key, value); }
    public void setAttribute(String key, int value) { attributes.put(key, value); }

    public int getIntAttribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (value instanceof Integer)
            return (Integer) value;
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            throw new EaseMobException("no int attribute " + key);
        }
    }

    public int getIntAttribute(String key, int defaultValue) {
        try {
            return getIntAttribute(key);
        } catch (EaseMobException e) {
            return defaultValue;
        }
    }

    public String getStringAttribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (value == null)
            throw new EaseMobException("no attribute " + key);
        return String.valueOf(value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", type:" + type + ", body:" + body + "}";
    }
}
