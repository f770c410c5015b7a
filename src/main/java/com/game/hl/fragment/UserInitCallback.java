/*
 * Chat-server login callback for UserChatFragment. On success it opens the chat with the stored
 * userId. On error it logs and shows a chat-server error on the fragment's activity. Progress
 * reports are ignored.
 */
package com.game.hl.fragment;

import android.util.Log;

import com.easemob.EMCallBack;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;

 class UserInitCallback implements EMCallBack
 {
 	final UserChatFragment fragment;
 	final String userId;
 	UserInitCallback(UserChatFragment fragment, String userId)
 	{
 		this.fragment = fragment;
 		this.userId = userId;
 	}
 	
 	@Override
 	public void onError(int arg0, String arg1) {//初始化环信连接失败回调
 		Log.i("initTalk", "error");
 		CommonUtils.showChatServerError(fragment.getActivity());
 	}

 	@Override
 	public void onProgress(int arg0, String arg1) {
 		
 	}
 	
 	@Override
 	public void onSuccess() {//初始化环信连接成功回调
 		MessageNotifier.getInstance().openChat(userId);
 	}
 	
 }
