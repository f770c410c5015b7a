/*
 * Routes a tap on a conversation row. The contact's talk state may no longer match its end time,
 * compared with the current time in seconds, or its chat user type may never have been set. In
 * either case it calls fragment.openChat with true to fetch chat info again. Otherwise it opens
 * the chat directly when the SDK is logged in, or hands the user name to fragment.initChat.
 */
package com.game.hl.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMChat;
import com.game.hl.core.ChatContact;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final UserChatFragment fragment;

    ConversationItemClickListener(UserChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatContact chatContact = MessageNotifier.getInstance().getContact(fragment.contactAdapter.conversations.get(position).getUserName());
        long now = System.currentTimeMillis() / 1000;
        // A talk state of true with end time 900 and now 1000 means the chat ended since the info
        // was stored, so it is fetched again. The next check covers the reverse case.
        if (chatContact.isTalkState() && now > chatContact.getEndTime()) {
            fragment.openChat(fragment.contactAdapter.conversations.get(position).getUserName(), "1", true);
        } else if (!chatContact.isTalkState() && now < chatContact.getEndTime()) {
            fragment.openChat(fragment.contactAdapter.conversations.get(position).getUserName(), "1", true);
        } else if (chatContact.getChatUserType() == null || chatContact.getChatUserType().equals("")) {
            fragment.openChat(fragment.contactAdapter.conversations.get(position).getUserName(), "1", true);
        } else if (EMChat.getInstance().isLoggedIn()) {
            // Taps on the service account are tracked as an event before the chat opens.
            if (fragment.contactAdapter.conversations.get(position).getUserName().equals(UserData.getInstance().serviceAccount)) {
                CommonUtils.trackEvent(fragment.getMyContext(), "点击客服列表");
            }
            MessageNotifier.getInstance().openChat(fragment.contactAdapter.conversations.get(position).getUserName());
        } else {
            fragment.initChat(fragment.contactAdapter.conversations.get(position).getUserName());
        }
    }
}
