/*
 * Callback for starting the chat service for one contact. On success it opens that contact's chat,
 * progress reports are ignored, and on error it logs and shows the chat-server error in the
 * fragment's context.
 */
package com.game.hl.fragment;

import android.util.Log;

import com.easemob.EMCallBack;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;

class TalkInitCallback implements EMCallBack {
	private final ServantChatFragment owner;
	private final String userName;

	TalkInitCallback(ServantChatFragment owner, String userName) {
		this.owner = owner;
		this.userName = userName;
	}

	@Override
	public void onSuccess() {
		MessageNotifier.getInstance().openChat(userName);
	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onError(int code, final String message) {
		Log.i("initTalk", "error");
		CommonUtils
				.showChatServerError(owner.getMyContext());
	}
}
