/*
 * Backs the conversation list. Each row binds one EMConversation from the public conversations
 * list, which the delete and swipe listeners mutate in place before calling notifyDataSetChanged.
 * getView looks up the row's ChatContact through MessageNotifier. It shows an unread marker, name,
 * level icon, an in-progress or ended status from the contact's end time, the last message summary
 * and time, and the avatar. For contacts other than "1" and the service account, a missing end
 * time or a talk state that lags the last message time makes getView call fragment.openChat with
 * false. Binding a row can therefore start a chat-info request.
 */
package com.game.hl.fragment;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.game.hl.R;
import com.game.hl.core.ChatContact;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.DateFormatUtils;
import com.game.hl.utils.SmileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class ConversationAdapter extends BaseAdapter {
    final UserChatFragment fragment;
    /**
     * Public and edited directly by other listeners; the positions they index with are these row
     * positions.
     */
    public List<EMConversation> conversations = new ArrayList<EMConversation>();
    LayoutInflater inflater;

    public ConversationAdapter(UserChatFragment fragment, Context context) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift after any deletion.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled; a reused view already carries its holder in its tag, so the
        // findViewById lookups run once per inflated view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_chat_contact_item, parent, false);
        }
        ConversationViewHolder holder = (ConversationViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ConversationViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.contact_name);
            holder.statusText = (TextView) convertView.findViewById(R.id.contact_stadus);
            holder.promptText = (TextView) convertView.findViewById(R.id.contact_system_prompts);
            holder.timeText = (TextView) convertView.findViewById(R.id.contact_time);
            holder.photoImg = (ImageView) convertView.findViewById(R.id.contact_photo_img);
            holder.notifyImg = (ImageView) convertView.findViewById(R.id.contact_imgSmallNotifi);
            holder.levelImg = (ImageView) convertView.findViewById(R.id.contact_level_img);
            convertView.setTag(holder);
        }
        EMConversation conversation = conversations.get(position);
        String userName = conversation.getUserName();
        ChatContact chatContact = MessageNotifier.getInstance().getContact(userName);
        // Any unread count above zero shows the marker; zero hides it again, which matters because
        // recycled rows keep their old visibility.
        if (conversation.getUnreadMsgCount() > 0) {
            // 有未读消息时显示提示
            holder.notifyImg.setVisibility(View.VISIBLE);
        } else {
            holder.notifyImg.setVisibility(View.GONE);
        }
        // Any exception while binding, such as a null contact or a bad level string, is printed
        // and leaves the row partly filled with whatever the recycled view last showed.
        try {
            String summary = null;
            long time = 0;
            // With no messages, summary stays null and time stays 0; both are shown only in the
            // later branch that also requires messages.
            if (conversation.getAllMsgCount() > 0) {
                summary = MessageNotifier.getInstance().getLastMessageSummary(conversation);
                time = MessageNotifier.getInstance().getLastMessageTime(conversation);
            }
            holder.nameText.setText(chatContact.getName());
            if (!userName.equals("1") && !userName.equals(UserData.getInstance().serviceAccount)) {
                Long endTime = chatContact.endTime;
                // A missing or zero end time means no chat info has been saved for this contact,
                // so one is requested through openChat with false as the last argument, where the
                // click handlers pass true.
                if (endTime == null || endTime == 0 || endTime.equals("")) {
                    fragment.openChat(userName, "1", false);
                }
                // A second request is made when talk state is false but the last message time is
                // still below the stored end time.
                if (!chatContact.isTalkState() && time < chatContact.getEndTime()) {
                    fragment.openChat(fragment.contactAdapter.conversations.get(position).getUserName(), "1", false);
                }
            }
            if (chatContact.getUserId().equals("1") || userName.equals(UserData.getInstance().serviceAccount)) {
                holder.levelImg.setVisibility(View.GONE);
            } else {
                holder.levelImg.setVisibility(View.VISIBLE);
                if (chatContact.getLevel() != null && !chatContact.getLevel().equals("")) {
                    // The level string indexes femaleGradeIcons directly, e.g. "2" selects
                    // femaleGradeIcons[2]; it must parse and be in range, or the catch below ends
                    // the binding.
                    int level = Integer.parseInt(chatContact.getLevel());
                    // getMyResources is used only while the fragment is attached, since rows can
                    // still bind after it has been detached.
                    if (fragment.isAttached()) {
                        holder.levelImg.setImageDrawable(fragment.getMyResources().getDrawable(UserData.getInstance().femaleGradeIcons[level]));
                    }
                }
            }

            if ("1".equals(userName) || userName.equals(UserData.getInstance().serviceAccount)) {
                holder.statusText.setText(" ");
            } else {
                // endTime is in seconds and is scaled to milliseconds for the clock: endTime 5000
                // is compared against 5000000 ms.
                if (System.currentTimeMillis() < chatContact.endTime * 1000) {
                    holder.statusText.setText("进行中");
                } else {
                    holder.statusText.setText("已结束");
                }
            }

            if (conversation.getAllMsgCount() > 0) {
                Spannable span = SmileUtils.getSmiledText(fragment.getMyContext(), summary);
                holder.promptText.setText(span, TextView.BufferType.SPANNABLE);
                holder.timeText.setText(DateFormatUtils.formatTime(time));
            } else {
                // With no messages, a fixed prompt and a blank time stand in for the summary.
                holder.promptText.setText("有问题找客服。等你呦。");
                holder.timeText.setText(" ");
            }
            // 显示用户图像头像
            ImageLoader.getInstance().displayImage(chatContact.getHeader(), holder.photoImg, fragment.imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
