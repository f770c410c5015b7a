/*
 * Binds the owning screen's chat contacts to list rows, showing name, byname, avatar and level
 * icon, plus a checkbox that is visible only in edit mode. Rows are recycled through a holder kept
 * in the view's tag. New click listeners are made on every bind, so each one carries the row's
 * current position, and they share checkedStates with the activity.
 */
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

class ContactAdapter extends BaseAdapter {

    final ServantLinkmanActivity activity;

    /**
     * Rows in display order; getCount follows this list, and getItemId returns just the position.
     */
    public List<ChatContact> contacts = new ArrayList<ChatContact>();

    /**
     * Selection flag for each row, parallel to contacts. getView reads the entry at every shown
     * position, so this list must hold at least as many entries as contacts.
     */
    public List<Boolean> checkedStates = new ArrayList<Boolean>();

    public ContactAdapter(ServantLinkmanActivity owner, Context context) {
        activity = owner;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int i) {
        return contacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ContactViewHolder holder = null;
        // With no recycled view, a row is inflated and its child views are cached in a holder set
        // as the tag, so later binds skip findViewById.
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

            view.setTag(holder);
        } else {
            holder = (ContactViewHolder) view.getTag();
        }

        holder.chatButton.setText("开聊");
        holder.chatButton.setOnClickListener(new ChatButtonClickListener(this, position, holder));

        view.setOnClickListener(new RowClickListener(this, holder, position));

        // The box state is taken from checkedStates, not from the recycled view, so a reused row
        // never shows another row's check.
        holder.checkBox.setChecked(checkedStates.get(position));
        if (activity.editMode)
            holder.checkBox.setVisibility(View.VISIBLE);
        else
            holder.checkBox.setVisibility(View.GONE);
        holder.checkBox.setOnClickListener(new ContactCheckBoxClickListener(this, position));

        // User id "1" and the service account get no level icon. Other rows show the icon at the
        // parsed level: for example, level "3" picks maleGradeIcons[3], and a null or empty level
        // picks index 0.
        if (contacts.get(position).getUserId().equals("1")
                || contacts.get(position).getUserId().equals(UserData.getInstance().serviceAccount)) {
            holder.levelImage.setVisibility(View.GONE);
        } else {
            holder.levelImage.setVisibility(View.VISIBLE);
            if (contacts.get(position).getLevel() == null
                    || contacts.get(position).getLevel().equals("")) {
                holder.levelImage.setImageDrawable(activity.getResources().getDrawable(UserData.getInstance().maleGradeIcons[0]));
            } else {
                int level = Integer.parseInt(contacts.get(position).getLevel());
                holder.levelImage.setImageDrawable(activity.getResources().getDrawable(UserData.getInstance().maleGradeIcons[level]));
            }
        }

        // A non-empty byname is shown first with the real name in parentheses below it; for
        // example, byname A and name B give "A" over "(B)". Otherwise the name is shown alone and
        // the second line is cleared.
        if (contacts.get(position).byname != null
                && !contacts.get(position).byname.equals("")) {
            holder.nameText.setText(contacts.get(position).byname);
            holder.subNameText.setText("(" + contacts.get(position).name
                    + ")");
        } else {
            holder.nameText.setText(contacts.get(position).name);
            holder.subNameText.setText("");
        }

        ImageLoader.getInstance().displayImage(
                contacts.get(position).getHeader(), holder.avatarImage,
                activity.options);
        return view;
    }
}
