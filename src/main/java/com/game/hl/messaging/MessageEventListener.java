/*
 * Handles chat SDK events for MessageNotifier. For new and offline chat messages it records
 * incoming gifts, refreshes the open chat window's gift count, saves the sender as a contact and
 * passes the message to handleCustomMessage. Command messages go to handleCommand, and delivery
 * and read acknowledgements set flags on the message. Whether onMessageReceived runs, or offline
 * type 50 messages are deleted, depends on messageManager.activities being empty.
 */
package com.game.hl.messaging;

import android.content.BroadcastReceiver;
import android.util.Log;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.game.hl.activity.ChatActivity;
import com.game.hl.core.UserSession;
import com.game.hl.entity.Gift;

import java.util.List;

class MessageEventListener implements EMEventListener{

    final MessageNotifier messageManager;
    private BroadcastReceiver receiver;

    MessageEventListener(MessageNotifier messageManager){
        this.messageManager = messageManager;
        receiver = null;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Stays null when the event data is not a single EMMessage, which is why the offline
        // branch checks it before use and later reads the data as a List.
        EMMessage message = null;
        if (event.getData() instanceof EMMessage) {
            message = (EMMessage) event.getData();
            EMLog.d("MesMsgManager", "receive the event : " + event.getEvent() + ",id : " + message.getMsgId());
        }

        // Event kinds other than the five cases below are ignored.
        switch (event.getEvent()) {
            case EventNewMessage:
                if(message.getChatType() == EMMessage.ChatType.Chat){
                    // A type attribute of 0, which is also the default when the attribute is
                    // absent, marks a plain message that may carry a gift flag.
                    if(message.getIntAttribute("type",0) == 0)
                    {
                        String isGift = message.getStringAttribute("is_gift","");
                        if(isGift != null && isGift.equals("1")){

                            // Each gift becomes a stored Gift row linking the current user
                            // (mine_id) to the sender (user_id), with is_show "0".
                            Gift giftInfo = new Gift();
                            giftInfo.setMine_id(UserSession.getInstance().getUserId());
                            giftInfo.setUser_id(message.getFrom());
                            giftInfo.setIs_show("0");
                            giftInfo.save();

                            // Matches only when the runtime class of appContext is exactly
                            // ChatActivity. The window then shows the size of loadGifts for the
                            // sender.
                            Class mClass = MessageNotifier.appContext.getClass();
                            if (ChatActivity.class == mClass) {
                                // 正在与发送者聊天时，刷新聊天窗口中的礼物数量

                                String chatUserId = ((ChatActivity) MessageNotifier.appContext).getChatUserId();
                                if(message.getFrom().equals(chatUserId)){
                                    ((ChatActivity) MessageNotifier.appContext).setRecordedCount(messageManager.loadGifts(message.getFrom()).size());
                                }
                            }
                        }
                    }

                    String nick = message.getStringAttribute("name","");
                    String head = message.getStringAttribute("head","");
                    // The integer level is turned into text, so a missing level is saved as "0".
                    String level = "" + message.getIntAttribute("level",0);
                    String cid = message.getFrom();
                    String label = message.getStringAttribute("label","");

                    // Messages from the id "2" skip both contact saving and custom handling.
                    if(!message.getFrom().equals("2")) {
                        // A contact is stored only when a nickname is present, it is not "admin"
                        // and the type is not 50.
                        if(!"".equals(nick) && !"admin".equals(nick) && message.getIntAttribute("type",0) != 50 ) {
                            messageManager.saveContact(cid, nick, head, "", false, level, label,null);
                        }
                        messageManager.handleCustomMessage(message);
                    }
                }
                // onMessageReceived runs only while messageManager.activities is empty.
                if(messageManager.activities.size() <= 0) {
                    messageManager.onMessageReceived(message);
                }
                break;
            case EventOfflineMessage:

                // Repeats the per-message handling used for new messages, guarded by a null check
                // because message is null whenever the event carried something other than one
                // EMMessage.
                if(message != null && message.getChatType() == EMMessage.ChatType.Chat){
                    if(message.getIntAttribute("type",0) == 0)
                    {
                        String isGift = message.getStringAttribute("is_gift","");
                        if(isGift != null && isGift.equals("1")){

                            Gift giftInfo = new Gift();
                            giftInfo.setMine_id(UserSession.getInstance().getUserId());
                            giftInfo.setUser_id(message.getFrom());
                            giftInfo.setIs_show("0");
                            giftInfo.save();

                            Class mClass = MessageNotifier.appContext.getClass();
                            if (ChatActivity.class == mClass) {
                                // 正在与发送者聊天时，刷新聊天窗口中的礼物数量

                                String chatUserId = ((ChatActivity) MessageNotifier.appContext).getChatUserId();
                                if(message.getFrom().equals(chatUserId)){
                                    ((ChatActivity) MessageNotifier.appContext).setRecordedCount(messageManager.loadGifts(message.getFrom()).size());
                                }
                            }
                        }
                    }

                    String nick = message.getStringAttribute("name","");
                    String head = message.getStringAttribute("head","");
                    String level = "" + message.getIntAttribute("level",0);
                    String cid = message.getFrom();
                    String label = message.getStringAttribute("label","");

                    if(!message.getFrom().equals("2")) {
                        if(!"".equals(nick) && !"admin".equals(nick) && message.getIntAttribute("type",0) != 50) {
                            messageManager.saveContact(cid, nick, head, "", false, level, label,null);
                        }
                        messageManager.handleCustomMessage(message);
                    }
                }

                if(messageManager.activities.size() <= 0) {
                    EMLog.d("MesMsgManager", "received offline messages");
                    // Offline events are read as a batch of messages, and each message's
                    // conversation is looked up by its sender id.
                    List<EMMessage> messages = (List<EMMessage>)event.getData();
                    for(int i=0;i<messages.size();i++)
                    {
                        EMConversation conversation;
                        conversation = EMChatManager.getInstance().getConversation(messages.get(i).getFrom());
                        Log.i("Lemon","type ==" +messages.get(i).getIntAttribute("type",0) );

                        // 删除type为50的离线消息
                        if(messages.get(i).getIntAttribute("type",0) == 50) {
                            // Removal is by message id, so only the type 50 entries leave the
                            // conversation and the others in the batch stay.
                            conversation.removeMessage(messages.get(i).getMsgId());
                        }
                    }
                }
                break;

            case EventNewCMDMessage: //接收透传消息
            {
                EMLog.d("MesMsgManager", "收到透传消息MesM");
                // The action is read by casting the body to CmdMessageBody before handleCommand
                // receives the message.
                EMLog.d("MesMsgManager", String.format("透传消息：action:%s,message:%s", ((CmdMessageBody) message.getBody()).action, message.toString()));
                messageManager.handleCommand(message);
                break;
            }
            case EventDeliveryAck: //接收方已经收到消息
                message.setDelivered(true);
                break;
            case EventReadAck: //消息已读消息
                message.setAcked(true);
                break;
        }
    }

}
