/*
 * Handles the red-envelope send reply, and both callbacks close redPacketController first. A "200"
 * bean toasts success, logs an event, stores the returned wealth and rewrites wealthText. Another
 * code toasts the server message, and a null bean only closes the panel. The JSON path toasts a
 * network failure.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.RedEnvelopeResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class GiftSendAltResultListener implements ResponseCallback {
     final GiftSendAltTask task;
    GiftSendAltResultListener(GiftSendAltTask task) {

        this.task = task;
    }
    public void onBeanResponse(BaseResponseBean res)
    {
        task.listener.activity.redPacketController.dismiss();
        if (res != null)
        {
            RedEnvelopeResp resp = (RedEnvelopeResp)res;
            if (resp.code.equals("200"))
            {
                CommonUtils.showToast(BaseActivity.mContext, "赠送成功");
                CommonUtils.trackEvent(BaseActivity.mContext, "确定赠送按钮点击成功");
                UserSession.getInstance().setWealth(resp.data.wealth);
                // The label reads the balance back from UserSession, so it shows what setWealth
                // stored, for example "余额：120真心" for 120.
                task.listener.activity.wealthText.setText("余额：" + UserSession.getInstance().getWealth() + "真心");
            }
            else
            {
                CommonUtils.showToast(BaseActivity.mContext, resp.msg);
            }
        }
    }
    public void onJsonResponse(JSONObject json)
    {
        task.listener.activity.redPacketController.dismiss();
        CommonUtils.showToast(BaseActivity.mContext, "赠送失败。网络连接不稳定");
    }
}
