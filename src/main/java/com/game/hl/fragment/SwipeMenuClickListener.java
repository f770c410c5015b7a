/*
 * Handles the swipe-menu buttons of a conversation row: index 0 opens the conversation with the
 * same checks as a plain row tap, and index 1 deletes it. Deletion clears the stored conversation
 * through MessageNotifier. It then removes the same position from fragment.installedApps and from
 * the adapter's conversations before refreshing, so both lists stay aligned by position. Any other
 * index does nothing.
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

class SwipeMenuClickListener implements SwipeMenuItemClickListener {
    final UserChatFragment fragment;

    SwipeMenuClickListener(UserChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // installedApps is read at this position before the switch, so it needs at least as many
        // entries as the conversation list for either button to run.
        ApplicationInfo info = fragment.installedApps.get(position);
        switch (index) {
            // This path mirrors ConversationItemClickListener: a stale talk state or an unset user
            // type triggers openChat with true. Otherwise the chat opens directly when logged in,
            // or goes through initChat.
            case 0:
                ChatContact chatContact = MessageNotifier.getInstance().getContact(fragment.contactAdapter.conversations.get(position).getUserName());
                long now = System.currentTimeMillis() / 1000;
                // A talk state of true with end time 900 and now 1000 means the chat ended since
                // the info was stored, so it is fetched again.
                if (chatContact.isTalkState() && now > chatContact.getEndTime()) {
                    fragment.openChat(fragment.contactAdapter.conversations.get(position).getUserName(), "1", true);
                } else if (!chatContact.isTalkState() && now < chatContact.getEndTime()) {
                    fragment.openChat(fragment.contactAdapter.conversations.get(position).getUserName(), "1", true);
                } else if (chatContact.getChatUserType() == null || chatContact.getChatUserType().equals("")) {
                    fragment.openChat(fragment.contactAdapter.conversations.get(position).getUserName(), "1", true);
                } else if (EMChat.getInstance().isLoggedIn()) {
                    if (fragment.contactAdapter.conversations.get(position).getUserName().equals(UserData.getInstance().serviceAccount)) {
                        CommonUtils.trackEvent(fragment.getMyContext(), "点击客服列表");
                    }
                    MessageNotifier.getInstance().openChat(fragment.contactAdapter.conversations.get(position).getUserName());
                } else {
                    fragment.initChat(fragment.contactAdapter.conversations.get(position).getUserName());
                }
                break;
            case 1:
                // 删除
                MessageNotifier.getInstance().clearConversation2(fragment.contactAdapter.conversations.get(position).getUserName());
                fragment.installedApps.remove(position);
                fragment.contactAdapter.conversations.remove(position);
                fragment.contactAdapter.notifyDataSetChanged();
                break;
        }
    }
}
