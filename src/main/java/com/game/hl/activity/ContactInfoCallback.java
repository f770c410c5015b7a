/*
 * Takes the server's chat info for one contact and writes it into the locally stored contact. The
 * talk flag comes from comparing the server's current time with the end time, and the chat user
 * type comes from whether the returned uid matches the requested one. The end time is stored too,
 * and the contact is saved before any chat is opened. Code 401 forces a logout, and other codes
 * show the server message.
 */
package com.game.hl.activity;

import com.easemob.chat.EMChat;
import com.game.hl.core.ChatContact;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GetChatInfoResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

/**
 * Refreshes a contact's chat window from the server and saves it, then opens chat or hands off to
 * the activity's chat login (queryContact, or loginChat on the user contact list).
 */
class ContactInfoCallback implements ResponseCallback {

    final BaseActivity activity;

    final String userId;

    ContactInfoCallback(BaseActivity owner, String uid) {
        activity = owner;
        userId = uid;
    }

    @Override
    public void onBeanResponse(BaseResponseBean responseBean) {
        if (responseBean != null) {
            GetChatInfoResp infoResp = (GetChatInfoResp) responseBean;
            if (infoResp.code.equals("200")) {
                // A 200 reply with no data does nothing.
                if (infoResp.data != null) {
                    // Both times arrive as decimal strings. For example, now 100 and end 160 set
                    // the talk flag, while equal times clear it.
                    long now_time = Long.parseLong(infoResp.data.now_time);
                    long end_time = Long.parseLong(infoResp.data.end_time);
                    ChatContact contact = MessageNotifier.getInstance().getContact(userId);
                    if (now_time < end_time) {
                        contact.setTalkState(true);
                    } else {
                        contact.setTalkState(false);
                    }
                    // A returned uid equal to the requested id sets type "2"; any other uid sets
                    // type "1".
                    if (infoResp.data.uid.equals(userId)) {
                        contact.setChatUserType("2");
                    } else {
                        contact.setChatUserType("1");
                    }
                    contact.endTime = end_time;
                    contact.save();

                    if (EMChat.getInstance().isLoggedIn()) {
                        MessageNotifier.getInstance().openChat(userId);
                    } else if (activity instanceof UserLinkmanActivity) {
                        // Without a chat login, loginChat logs in and then opens the chat.
                        ((UserLinkmanActivity) activity).loginChat(userId);
                    } else {
                        ((ServantLinkmanActivity) activity).queryContact(userId);
                    }
                }
            } else if (infoResp.code.equals("401")) {
                CommonUtils.forceLogout(activity);
            } else {
                CommonUtils.showToast(activity, infoResp.msg);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject jo) {

    }
}
