/*
 * Runs list work for MessageAdapter on the thread the handler is bound to. what 0 reloads the
 * message snapshot and notifies the list, 1 scrolls to the last message, 2 scrolls to the position
 * in arg1. Scrolling happens only when the adapter's activity is a ChatActivity.
 */
package com.game.hl.chat;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.easemob.chat.EMMessage;
import com.game.hl.activity.ChatActivity;

class MessageAdapterHandler extends Handler {
	MessageAdapterHandler(MessageAdapter messageAdapter) {
		adapter = messageAdapter;
	}

	final MessageAdapter adapter;


	/**
	 * 刷新所有消息
	 */
	private void refreshMessages() {
		int pos = 0 ;
		//得到所有消息，并循环
		adapter.messages = adapter.conversation.getAllMessages().toArray(new EMMessage[adapter.conversation.getAllMessages().size()]);
		for(int i = pos; i<adapter.messages.length;i++){
			adapter.conversation.getMessage(i);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		//刷新所有消息
		case 0:
			refreshMessages();
			break;
		case 1:
			//定位到结尾
			if(adapter.activity instanceof ChatActivity){
				ListView lv = ((ChatActivity)adapter.activity).getMessageList();
				// Checking the length skips an empty conversation, where the last index would be
				// -1.
				if(adapter.messages.length>0){
					lv.setSelection(adapter.messages.length-1);
				}
				
			}
			break;
		case 2:
			int pos = message.arg1;
			//定位
			if(adapter.activity instanceof ChatActivity){
				ListView lv = ((ChatActivity)adapter.activity).getMessageList();
				lv.setSelection(pos);
			}
			break;
		default:
			break;
		}
	}
}
