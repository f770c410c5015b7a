/*
 * Handles taps on the history list's swipe menu. To reopen a chat, it looks up the row's
 * ChatContact and chooses how to open it from the contact's talk state, end time and chat user
 * type.
 */
package com.game.hl.fragment;

import android.content.pm.ApplicationInfo;

import com.easemob.chat.EMChat;
import com.game.hl.core.ChatContact;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.swipemenulistview.SwipeMenu;
import com.game.hl.view.swipemenulistview.SwipeMenuItemClickListener;

/**
 * 历史消息侧滑菜单点击处理
 * 
 * @see SwipeMenuItemClickListener
 */
class SwipeMenuClickHandler implements
		SwipeMenuItemClickListener {
	/**
	 * Swipe-menu actions for the history list. Index 0 reopens the chat and index 1 deletes the
	 * conversation. Both read the contact at the same position in adapter.items.
	 */
	final ServantChatFragment owner;

	SwipeMenuClickHandler(ServantChatFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		final ApplicationInfo item = (ApplicationInfo) owner.installedApps.get(position);

		switch (index) {

		// 再次聊天
		case 0:
			ChatContact chatContact = MessageNotifier.getInstance().getContact(
					owner.adapter.items.get(position).getUserName());
			// Seconds since the epoch. For example, with talk state true, end time 1000 and now
			// 1200, the first branch opens the chat with "1".
			long time = System.currentTimeMillis() / 1000;
			if (chatContact.isTalkState() && time > chatContact.getEndTime()) {
				owner.openChat(owner.adapter.items.get(position).getUserName(),"1");
			} else if (!chatContact.isTalkState() && time < chatContact.getEndTime()) {
				owner.openChat(owner.adapter.items.get(position).getUserName(),"1");
			} else {
				// Reached only when talk state and time agree: active and not yet past the end
				// time, or inactive and at or past it. An empty user type still opens with "1";
				// otherwise the chat service login decides between opening directly and
				// owner.initChat.
				if (chatContact.getChatUserType() == null
						|| chatContact.getChatUserType().equals("")) {
					owner.openChat(owner.adapter.items.get(position).getUserName(),"1");
				} else {
					if (EMChat.getInstance().isLoggedIn()) {
						// 统计客服账号的点击
						if(owner.adapter.items.get(position).getUserName().equals(UserData.getInstance().serviceAccount)){
							CommonUtils.trackEvent(owner.getMyContext(), "点击客服列表");
						}
						MessageNotifier.getInstance().openChat(
								owner.adapter.items.get(position).getUserName());
					} else {
						owner.initChat(owner.adapter.items.get(position).getUserName());
					}
				}
			}

			break;
		case 1:
			// The name is read before the row is removed, since removal shifts the later rows up.
			MessageNotifier.getInstance().clearConversation2(owner.adapter.items.get(position).getUserName());
			owner.adapter.items.remove(position);
			owner.adapter.notifyDataSetChanged();
			break;
		}
		
	}

}
