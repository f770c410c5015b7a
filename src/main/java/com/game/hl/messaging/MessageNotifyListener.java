/*
 * Supplies the SDK with notification text, title and icon for incoming chat messages. Before
 * choosing the text, onLatestMessageNotify repeats the event listener's gift recording, contact
 * saving and custom-message handling. Messages from id "2" show their own text body, and others
 * show a fixed prompt. Any exception in that work is printed, and the fixed prompt is returned.
 */
package com.game.hl.messaging;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.TextMessageBody;
import com.game.hl.activity.ChatActivity;
import com.game.hl.core.UserSession;
import com.game.hl.entity.Gift;

class MessageNotifyListener implements OnMessageNotifyListener{

    final MessageNotifier messageManager;

    MessageNotifyListener(MessageNotifier messageManager){
        this.messageManager = messageManager;
    }

    @Override
    public String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum) {
        try {
            // Chat types other than Chat fall through to the fixed prompt at the end.
            if(message.getChatType() == EMMessage.ChatType.Chat){
                if(message.getIntAttribute("type",0) == 0)
                {
                    String isGift = message.getStringAttribute("is_gift","");
                    // On a type 0 message, a gift flag of "1" stores a Gift row. If a ChatActivity
                    // with that sender is showing, its gift count is also updated.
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
                EMChatManager.getInstance().getChatOptions();

                String nick = message.getStringAttribute("name","");
                String head = message.getStringAttribute("head","");
                String level = "" + message.getIntAttribute("level",0);
                String cid = message.getFrom();
                String label = message.getStringAttribute("label","");

                // Sender "2" is not saved as a contact and its text body becomes the notification;
                // a non-text body makes the cast throw, which ends in the fixed prompt through the
                // catch.
                if(!message.getFrom().equals("2")) {
                    if(!"".equals(nick) && !"admin".equals(nick) && message.getIntAttribute("type",0) !=50) {
                        messageManager.saveContact(cid, nick, head, "", false, level, label,null);
                    }
                    messageManager.handleCustomMessage(message);
                    return "有一条你的消息";
                }else{
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    return txtBody.getMessage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "有一条你的消息";
    }

    @Override
    public String onNewMessageNotify(EMMessage message) {
        return "有一条你的消息。";
    }

    @Override
    public String onSetNotificationTitle(EMMessage message) {
        return "嗨聊提示";
    }

    @Override
    public int onSetSmallIcon(EMMessage message) {
        // Only sender "2" gets an icon, picked at random from notifyImages. Math.random() lies in
        // [0,1), so with 3 images a draw of 0.9 gives index 2. Other senders get 0.
        if(message.getFrom().equals("2")){
            int index = (int)(Math.random() * messageManager.notifyImages.length);
            return messageManager.notifyImages[index];
        }
        return 0;
    }
}
