/*
 * Decides what a tap on a chat-list row does, using the row's ChatContact. The fragment's openChat
 * is called with "1" in three cases: the stored talk state no longer matches the device clock
 * against the stored end time, or the user type was never set. Otherwise the chat opens directly
 * through MessageNotifier when the chat client reports a login, or through the fragment's initChat
 * when it does not. A tracking event is recorded when the row is the service account.
 */
package com.game.hl.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMChat;
import com.game.hl.core.ChatContact;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;

class ServantItemClickListener implements AdapterView.OnItemClickListener {

    final ServantChatFragment listFragment;
    ServantItemClickListener(ServantChatFragment listFragment){
        this.listFragment = listFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        // The contact returned for the row's user name is dereferenced below, so it must exist.
        ChatContact session = MessageNotifier.getInstance().getContact(listFragment.adapter.items.get(position).getUserName());
        // Device time in whole seconds, compared with the end time saved by
        // ServantChatInfoCallback.
        long nowTime = System.currentTimeMillis() / 1000L;
        // The stored state says talking, but the end time has passed. For example, end 1000 and
        // now 1200 is stale, so the row goes through openChat with "1".
        if (session.isTalkState() && nowTime > session.getEndTime()) {
            listFragment.openChat(listFragment.adapter.items.get(position).getUserName(), "1");
        } else if (!session.isTalkState() && nowTime < session.getEndTime()) {
            listFragment.openChat(listFragment.adapter.items.get(position).getUserName(), "1");
        } else if (session.getChatUserType() == null || session.getChatUserType().equals("")) {
            listFragment.openChat(listFragment.adapter.items.get(position).getUserName(), "1");
        } else {
            if (EMChat.getInstance().isLoggedIn()) {
                if (listFragment.adapter.items.get(position).getUserName().equals(UserData.getInstance().serviceAccount)) {
                    CommonUtils.trackEvent(listFragment.getActivity(), "点击客服列表");
                }
                MessageNotifier.getInstance().openChat(listFragment.adapter.items.get(position).getUserName());
            } else {
                listFragment.initChat(listFragment.adapter.items.get(position).getUserName());
            }
        }
    }
}
