/*
 * Grid adapter that shows each label as a check box and gives each its own TagClickListener. The
 * constructor resets the activity's tagChecked list to one false entry per UserData label, so it
 * must run before any getView call. getView then restores each box's checked state from that list,
 * which the click listener updates.
 */
package com.game.hl.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.game.hl.R;
import com.game.hl.chat.SimpleTextAdapter;
import com.game.hl.entity.reponseBean.Label;
import com.game.hl.messaging.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义标签布局
 */
class TagGridAdapter extends SimpleTextAdapter<Label> {

    final AuthentActivity activity;

    public TagGridAdapter(AuthentActivity activity, Context context, List<Label> list) {
        super(context, list);
        this.activity=activity;
        activity.tagChecked=new ArrayList<Boolean>();
        for(int i=0;i<UserData.getInstance().labels.size();i++){
            activity.tagChecked.add(false);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Labels come from the UserData singleton, not from the list passed to the constructor, so
        // positions here and in tagChecked index the same labels.
        Label label= UserData.getInstance().labels.get(position);
        CheckBoxHolder holder = null;
        // Rows are recycled: a view is inflated and its CheckBoxHolder stored as the tag only when
        // convertView is null; otherwise the stored holder is read back.
        if (convertView == null) {
            convertView = View.inflate(activity,R.layout.gridview_tag_item, null);
            holder = new CheckBoxHolder(this);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.grid_item_btn);
            convertView.setTag(holder);
        } else {
            holder = (CheckBoxHolder) convertView.getTag();
        }
            holder.checkBox
                    .setBackgroundDrawable(activity.getResources().getDrawable(
                            R.drawable.perfect_tage_selector0));
        holder.checkBox.setText(UserData.getInstance().labels.get(position).name);
        // A recycled box still carries the previous row's state and listener, so both are reset
        // for this position before returning.
        holder.checkBox.setChecked(activity.tagChecked.get(position));
        holder.checkBox.setOnClickListener(new TagClickListener(this,position));
        return convertView;
    }


}
