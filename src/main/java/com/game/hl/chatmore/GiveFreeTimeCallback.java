/*
 * Handles the server reply to a give-free-time request: on code "200" it stores the new end time
 * on the peer's contact and clears its give permission, code "401" forces a logout, and any other
 * code shows the server's message.
 */
package com.game.hl.chatmore;

import com.game.hl.core.ChatContact;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GiveFreeTimeResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class GiveFreeTimeCallback implements ResponseCallback {
    final ChatMoreFragment fragment;

    GiveFreeTimeCallback(ChatMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeanResponse(BaseResponseBean bean) {
        // Loading is dismissed first so the spinner closes on every path, including a null bean.
        fragment.dismissLoading();
        if (bean != null) {
            GiveFreeTimeResp giveFreeTimeResp = (GiveFreeTimeResp) bean;
            if (giveFreeTimeResp.code.equals("200")) {
                ChatContact chatSession = MessageNotifier.getInstance().getContact(fragment.userId);
                chatSession.setEndTime(Long.parseLong(giveFreeTimeResp.data.end_time));
                // Setting "0" makes the next give tap show the not-allowed toast, since
                // ChatMoreFragment only gives when this value is "1".
                chatSession.setGiveTime("0");
                // Persisted so the next countdown start, which re-queries the stored row, can read
                // the new end time.
                chatSession.save();
            } else if (giveFreeTimeResp.code.equals("401")) {
                CommonUtils.forceLogout(fragment.getActivity());
            } else {
                CommonUtils.showToast(fragment.getActivity(), giveFreeTimeResp.msg);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject jsonObj) {
        CommonUtils.showToast(fragment.getActivity(), "赠送失败");
        fragment.dismissLoading();
    }
}
