/*
 * Wraps an optional EMCallBack: each event is logged and then forwarded when a callback is
 * present. On success, all conversations are first reloaded into the chat manager.
 */
package com.game.hl.messaging;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

class ChatCallbackWrapper implements EMCallBack {
    final MessageNotifier cb;
    final EMCallBack callback;

    ChatCallbackWrapper(final MessageNotifier cb, final EMCallBack callback) {
        this.cb = cb;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Log.d("huanxin", "onSuccess");
        // Loading conversations before forwarding means the wrapped onSuccess already sees them
        // loaded.
        EMChatManager.getInstance().loadAllConversations();
        if (callback != null)
            callback.onSuccess();
    }

    @Override
    public void onError(int i, String s) {
        Log.d("huanxin", "onError" + s+"");
        if (callback != null)
            callback.onError(i, s);

    }

    @Override
    public void onProgress(int i, String s) {
        if (callback != null)
            callback.onProgress(i, s);
        Log.d("huanxin", "onProgress"+"   "+s);

    }
}
