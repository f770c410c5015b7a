/*
 * Sends the red-envelope request for chatUserId with the amount typed in sumEdit, and hands the
 * reply to GiftSendAltResultListener.
 */
package com.game.hl.activity;

import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.RedEnvelopeResp;
import com.game.hl.entity.requestBean.RedEnvelopeReq;

class GiftSendAltTask implements Runnable {
     final GiftConfirmAltListener listener;
    GiftSendAltTask(GiftConfirmAltListener listener) {
       this.listener = listener;
    }
    public void run()
    {
        // The amount is parsed as an int and multiplied by 10 before string conversion, so input
        // "5" is sent as "50". Non-numeric input makes parseInt throw NumberFormatException.
        RequestHelper.getInstance().send(BaseActivity.mContext, new RedEnvelopeReq(listener.activity.chatUserId, "" + (Integer.parseInt(listener.activity.redPacketController.sumEdit.getText().toString())) * 10),
                RedEnvelopeResp.class, new GiftSendAltResultListener(this));
    }
}
