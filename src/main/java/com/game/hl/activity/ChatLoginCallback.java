/*
 * Result of a chat login started for one contact. On success it opens that contact's chat; on
 * error it logs and shows the chat server error. Progress reports are ignored.
 */
package com.game.hl.activity;

import android.util.Log;

import com.easemob.EMCallBack;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;

class ChatLoginCallback implements EMCallBack {

    final ServantLinkmanActivity activity;
    final String contactId;

    ChatLoginCallback(ServantLinkmanActivity owner, String uid) {
        activity = owner;
        contactId = uid;
    }

    @Override
    public void onError(int i, String s) {
        Log.i("initTalk", "error");
        CommonUtils.showChatServerError(BaseActivity.mContext);
    }

    @Override
    public void onProgress(int i, String s) {

    }

    @Override
    public void onSuccess() {
        MessageNotifier.getInstance().openChat(contactId);
    }
}
