/*
 * Handles the chat-info reply for a contact chosen in ServantChatFragment. It updates the
 * ChatContact from the server data: the user type is "2" when the reply's uid equals userId and
 * "1" otherwise, and the talk state and end time come from the server's times. It saves the
 * contact, then opens the chat directly when the chat client reports a login, or else goes through
 * the fragment's initChat. Any non-"200" code, including "401", only shows the server message. A
 * plain JSON reply is ignored.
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

class ServantChatInfoCallback implements ResponseCallback {

    final ServantChatFragment listFragment;
    final String userId;
    final ChatContact session;
    ServantChatInfoCallback(ServantChatFragment listFragment, String userId, ChatContact session){
        this.listFragment = listFragment;
        this.userId = userId;
        this.session = session;
    }

    @Override
    public void onBeanResponse(BaseResponseBean response){
        if (response != null) {
            GetChatInfoResp resp = (GetChatInfoResp) response;
            if (resp.code.equals("200")) {
                if (resp.data != null) {
                    // Both times come from the server and are parsed as longs, so the talk state
                    // follows the server clock, not the device clock. A non-numeric value throws
                    // NumberFormatException.
                    long nowTime = Long.parseLong(resp.data.now_time);
                    long endTime = Long.parseLong(resp.data.end_time);
                    if (resp.data.uid.equals(userId)) {
                        session.setChatUserType("2");
                    } else {
                        session.setChatUserType("1");
                    }
                    // For example, now 1000 and end 1600 set the talk state to true; equal values
                    // set it to false.
                    if (nowTime < endTime) {
                        session.setTalkState(true);
                    } else {
                        session.setTalkState(false);
                    }
                    // Stored so ServantItemClickListener can later compare it with the device
                    // clock.
                    session.endTime = endTime;
                    session.save();
                    if (EMChat.getInstance().isLoggedIn()) {
                        MessageNotifier.getInstance().openChat(userId);
                    } else {
                        listFragment.initChat(userId);
                    }
                }
            } else {
                CommonUtils.showToast(listFragment.getActivity(), resp.msg);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject jo) {

    }
}
