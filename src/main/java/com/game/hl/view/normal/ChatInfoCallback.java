/*
 * Handles the chat-info reply that ChatContactItemView.requestContactInfo asked for. On code 200
 * with data, it sets the talk state, chat type and end time on the row's contactInfo and persists
 * it; any other code shows the server message. A null response is ignored.
 */
package com.game.hl.view.normal;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GetChatInfoResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class ChatInfoCallback implements ResponseCallback {

    final ChatContactItemView owner;
    final String userId;

    ChatInfoCallback(ChatContactItemView owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void onBeanResponse(BaseResponseBean baseQuestionBean) {
        if (baseQuestionBean != null) {
            GetChatInfoResp resp = (GetChatInfoResp) baseQuestionBean;
            // A null code would throw here.
            if (resp.code.equals("200")) {
                // 请求的对象当前是否在聊天时间段内
                if (resp.data != null) {
                    // Both times arrive as numeric strings; Long.parseLong throws
                    // NumberFormatException on anything else, and this method does not catch it.
                    long nowTime = Long.parseLong(resp.data.now_time);
                    long endTime = Long.parseLong(resp.data.end_time);
                    // Example: now 100 and end 200 mark the contact as talking; now 200 and end
                    // 200 do not.
                    if (nowTime < endTime) { // 在聊天时间段
                        owner.contactInfo.setTalkState(true);
                    } else {
                        owner.contactInfo.setTalkState(false);
                    }
                    // The type is "2" when the returned uid equals the requested user id,
                    // otherwise "1".
                    if (resp.data.uid.equals(userId)) {
                        owner.contactInfo.setChatUserType("2"); // 礼物聊天
                    } else {
                        owner.contactInfo.setChatUserType("1"); // 免费聊天
                    }
                    // Storing endTime lets later setData calls skip the request that a missing or
                    // zero value triggers.
                    owner.contactInfo.endTime = endTime;
                    owner.contactInfo.save();
                }
            } else {
                CommonUtils.showToast(owner.context, resp.msg);
            }

        }

    }

    @Override
    public void onJsonResponse(JSONObject json) {
    }

}
