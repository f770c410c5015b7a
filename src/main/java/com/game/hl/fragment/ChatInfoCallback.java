/*
 * Handles the chat-info response for one contact. On code "200" with data present, it parses the
 * server's now_time and end_time and sets the contact's user type by whether the returned uid
 * equals userName. It sets talk state to whether now_time is still before end_time, then saves the
 * contact. When enterChat is set, it then opens the chat. Any other code shows resp.msg as a
 * toast, and a null bean or null data changes nothing. onJsonResponse is empty, so only the parsed
 * bean path has any effect.
 */
package com.game.hl.fragment;

import com.easemob.chat.EMChat;
import com.game.hl.core.ChatContact;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GetChatInfoResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class ChatInfoCallback implements ResponseCallback {
    final UserChatFragment fragment;
    final String userName;
    final ChatContact contact;
    final boolean enterChat;

    ChatInfoCallback(UserChatFragment fragment, String userName, ChatContact contact, boolean enterChat) {
        this.fragment = fragment;
        this.userName = userName;
        this.contact = contact;
        this.enterChat = enterChat;
    }

    @Override
    public void onBeanResponse(BaseResponseBean bean) {
        if (bean != null) {
            // The cast assumes the request was made for GetChatInfoResp; any other bean type
            // throws ClassCastException here.
            GetChatInfoResp resp = (GetChatInfoResp) bean;
            if (!resp.code.equals("200")) {
                CommonUtils.showToast(fragment.getMyContext(), resp.msg);
            } else {
                if (resp.data != null) {
                    // Both times arrive as strings; a non-numeric value throws
                    // NumberFormatException before the contact is changed or saved.
                    long nowTime = Long.parseLong(resp.data.now_time);
                    long endTime = Long.parseLong(resp.data.end_time);
                    if (resp.data.uid.equals(userName)) {
                        contact.setChatUserType("2");
                    } else {
                        contact.setChatUserType("1");
                    }
                    // Talk state comes from the server's clock, not the device's: now_time 1000
                    // with end_time 1600 gives true, while equal values give false.
                    if (nowTime < endTime) {
                        contact.setTalkState(true);
                    } else {
                        contact.setTalkState(false);
                    }
                    // The stored end time is later compared by the list and click handlers against
                    // the current time in seconds.
                    contact.endTime = endTime;
                    contact.save();
                    // 本来就有可能在聊天，需要登录以后直接跳转到聊天页面
                    if (enterChat) {
                        // With an SDK session already logged in, the chat opens at once through
                        // MessageNotifier; otherwise userName goes to fragment.initChat.
                        if (EMChat.getInstance().isLoggedIn()) {
                            MessageNotifier.getInstance().openChat(userName);
                        } else {
                            fragment.initChat(userName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Left empty: this callback only acts on the parsed bean.
     */
    @Override
    public void onJsonResponse(JSONObject json) {
    }
}
