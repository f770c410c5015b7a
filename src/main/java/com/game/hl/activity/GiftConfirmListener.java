/*
 * Logs the confirm-gift click, then runs GiftSendTask on the UI thread through
 * BaseActivity.mContext, which must be a BaseActivity for the cast to succeed.
 */
package com.game.hl.activity;

import com.game.hl.popup.OnConfirmListener;
import com.game.hl.utils.CommonUtils;

class GiftConfirmListener implements OnConfirmListener {
      final ChatActivity activity;
    GiftConfirmListener(ChatActivity activity) {
       this.activity = activity;
    }
    public void onConfirm()
    {
        CommonUtils.trackEvent(BaseActivity.mContext, "点击确定赠送按钮");
        ((BaseActivity)BaseActivity.mContext).runOnUiThread(new GiftSendTask(this));
    }
}
