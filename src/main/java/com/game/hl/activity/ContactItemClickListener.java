/*
 * Handles a tap on a contact row by deciding how to open chat from the stored contact's talk
 * state, end time and chat user type. The rules match the row's chat button, but there is no zero
 * end-time shortcut and no chat login check.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.AdapterView;

import com.game.hl.core.ChatContact;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ServantLinkmanActivity activity;

    ContactItemClickListener(ServantLinkmanActivity owner) {
        activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int position, long id) {
        activity.adapter.getItem(position);
        ChatContact contact = MessageNotifier.getInstance().getContact(activity.adapter.contacts.get(position).getUserId());
        // Seconds are used. A stored state that disagrees with the clock, such as talking past the
        // end time, sends the tap to the activity's openChat.
        long currentTime = System.currentTimeMillis() / 1000;
        if (contact.isTalkState() && currentTime > contact.getEndTime()) {
            activity.openChat(contact.getUserId(), "1");
        } else if (!contact.isTalkState() && currentTime < contact.getEndTime()) {
            activity.openChat(contact.getUserId(), "1");
        } else if (contact.getChatUserType() == null || contact.getChatUserType().equals("")) {
            activity.openChat(activity.adapter.contacts.get(position).getUserId(), "1");
        } else {
            // Otherwise the chat opens directly, with a tracking event first when the contact is
            // the service account.
            if (activity.adapter.contacts.get(position).getUserId().equals(UserData.getInstance().serviceAccount)) {
                CommonUtils.trackEvent(BaseActivity.mContext, "点击联系人列表客服开聊按钮");
            }
            MessageNotifier.getInstance().openChat(activity.adapter.contacts.get(position).getUserId());
        }
    }
}
