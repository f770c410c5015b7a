/*
 * Handles the chat button of a contact row. Outside edit mode it decides how to start a chat from
 * the stored contact's talk state, end time, chat user type and the chat login. In edit mode it
 * toggles the row's selection instead.
 */
package com.game.hl.activity;

import android.view.View;

import com.easemob.chat.EMChat;
import com.game.hl.core.ChatContact;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;

class ChatButtonClickListener implements View.OnClickListener {

    final ContactAdapter adapter;

    final int position;

    final ContactViewHolder holder;

    ChatButtonClickListener(ContactAdapter owner, int pos, ContactViewHolder h) {
        adapter = owner;
        position = pos;
        holder = h;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.activity.editMode) {
            ChatContact contact = MessageNotifier.getInstance().getContact(adapter.contacts.get(position).getUserId());
            // A list entry with end time 0 goes straight to the activity's openChat, and the
            // stored contact is not checked.
            if (adapter.contacts.get(position).getEndTime() == 0) {
                adapter.activity.openChat(adapter.contacts.get(position).getUserId(), "1");
            } else {
                // The clock is cut to whole seconds before it is compared with the end time. For
                // example, talk state true, end 900 and now 1000 takes the first branch, and talk
                // state false, end 1100 and now 1000 takes the second; in both the stored state
                // disagrees with the clock.
                long currentTime = System.currentTimeMillis() / 1000;
                if (contact.isTalkState() && currentTime > contact.getEndTime()) {
                    adapter.activity.openChat(contact.getUserId(), "1");
                } else if (!contact.isTalkState() && currentTime < contact.getEndTime()) {
                    adapter.activity.openChat(contact.getUserId(), "1");
                } else if (contact.getChatUserType() == null || contact.getChatUserType().equals("")) {
                    // A contact whose chat user type is null or empty also falls back to the
                    // activity's openChat.
                    adapter.activity.openChat(adapter.contacts.get(position).getUserId(), "1");
                } else if (EMChat.getInstance().isLoggedIn()) {
                    if (adapter.activity.adapter.contacts.get(position).getUserId().equals(UserData.getInstance().serviceAccount)) {
                        CommonUtils.trackEvent(BaseActivity.mContext, "点击联系人列表客服开聊按钮");
                    }
                    MessageNotifier.getInstance().openChat(adapter.contacts.get(position).getUserId());
                } else {
                    adapter.activity.queryContact(adapter.contacts.get(position).getUserId());
                }
            }
        } else {
            // In edit mode the stored flag, the box and the activity notice are all changed
            // together, so the three stay in step.
            if (holder.checkBox.isChecked()) {
                adapter.checkedStates.set(position, false);
                holder.checkBox.setChecked(false);
                adapter.activity.onItemUnchecked();
            } else {
                adapter.checkedStates.set(position, true);
                holder.checkBox.setChecked(true);
                adapter.activity.onItemChecked();
            }
        }
    }
}
