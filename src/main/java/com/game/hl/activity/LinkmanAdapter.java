package com.game.hl.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.ChatContact;
import com.game.hl.messaging.UserData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the user's contact list. contacts and checkedStates are parallel lists and must stay
 * the same length. A row tap reaches the activity's item click listener, which opens the chat or,
 * in edit mode, calls onItemCheck; the checkbox itself reports through CheckBoxListener.
 */
class LinkmanAdapter extends BaseAdapter {

    final UserLinkmanActivity activity;

    public List<ChatContact> contacts = new ArrayList<ChatContact>();

    public List<Boolean> checkedStates = new ArrayList<Boolean>();

    public LinkmanAdapter(UserLinkmanActivity owner, Context context) {
        activity = owner;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public ChatContact getItem(int i) {
        return contacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Toggles the row's selection in edit mode, keeping the flag, the checkbox and the activity's
     * counter in step.
     */
    final void onItemCheck(int position, View view, ChatContact contact) {
        ContactViewHolder holder = (ContactViewHolder) view.getTag();
        boolean checked = !checkedStates.get(position);
        checkedStates.set(position, checked);
        holder.checkBox.setChecked(checked);
        if (checked) {
            activity.onItemChecked();
        } else {
            activity.onItemUnchecked();
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ContactViewHolder holder = null;
        if (view == null) {
            view = View.inflate(activity,
                    R.layout.list_servant_chat_contact_item, null);
            holder = new ContactViewHolder();

            holder.nameText = (TextView) view.findViewById(R.id.linkman_name);
            holder.subNameText = (TextView) view
                    .findViewById(R.id.linkman_name_secend);
            holder.avatarImage = (ImageView) view
                    .findViewById(R.id.linkman_photo_img);
            holder.levelImage = (ImageView) view
                    .findViewById(R.id.linkman_level_img);
            holder.chatButton = (Button) view.findViewById(R.id.linkman_talk_btn);
            holder.checkBox = (CheckBox) view.findViewById(R.id.linkman_checkbox);
            // Neither may take focus, or the list would not deliver row taps.
            holder.chatButton.setVisibility(View.GONE);
            holder.checkBox.setFocusable(false);

            view.setTag(holder);
        } else {
            holder = (ContactViewHolder) view.getTag();
        }

        ChatContact contact = contacts.get(position);
        holder.checkBox.setChecked(checkedStates.get(position));
        holder.checkBox.setVisibility(activity.editing ? View.VISIBLE : View.GONE);
        holder.checkBox.setOnClickListener(new CheckBoxListener(this, position));

        // Contact "1" and the service account get no level badge; an empty level shows level 0.
        if (contact.getUserId().equals("1")
                || contact.getUserId().equals(UserData.getInstance().serviceAccount)) {
            holder.levelImage.setVisibility(View.GONE);
        } else {
            holder.levelImage.setVisibility(View.VISIBLE);
            int level = contact.getLevel() == null || contact.getLevel().equals("") ? 0 : Integer.parseInt(contact.getLevel());
            holder.levelImage.setImageDrawable(activity.getResources().getDrawable(UserData.getInstance().femaleGradeIcons[level]));
        }

        // A remark name is shown first, with the real name after it in brackets.
        if (contact.byname != null && !contact.byname.equals("")) {
            holder.nameText.setText(contact.byname);
            holder.subNameText.setText("(" + contact.name + ")");
        } else {
            holder.nameText.setText(contact.name);
            holder.subNameText.setText("");
        }

        ImageLoader.getInstance().displayImage(contact.getHeader(), holder.avatarImage,
                activity.displayOptions);
        return view;
    }
}
