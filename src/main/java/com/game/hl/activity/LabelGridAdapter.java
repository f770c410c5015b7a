/*
 * Grid adapter that shows one checkable box for each label in UserData. The constructor builds the
 * activity's tagStates from the comma-separated ids in the session's saved label and sets
 * selectedIndex to the number of ids. getView then binds each box's text and checked state and
 * attaches a LabelCheckListener, which keeps both values current as the user clicks.
 */
package com.game.hl.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.game.hl.R;
import com.game.hl.chat.SimpleTextAdapter;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.Label;
import com.game.hl.messaging.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签网格视图的adapter
 *
 */
class LabelGridAdapter extends SimpleTextAdapter<Label> {
    final UpdateAuthentActivity activity;

    public LabelGridAdapter(UpdateAuthentActivity updateAuthentActivity, Context ctx, List<Label> list) {
        super(ctx, list);
        activity=updateAuthentActivity;
        // tagStates is replaced here, so creating the adapter discards any earlier selection
        // state.
        activity.tagStates=new ArrayList<>();

        // With no saved label, every position starts unchecked and selectedIndex is left as it
        // was.
        if ("".equals(UserSession.getInstance().getLabel())||UserSession.getInstance().getLabel()==null) {
            for (int i = 0; i < UserData.getInstance().labels.size(); i++) {
                activity.tagStates.add(false);
            }
        }else{
            String label = UserSession.getInstance().getLabel();
            String[] labels=label.split(",");
            // Saved ids are 1-based: "2,5" gives selectedIndex 2 and matches positions 1 and 4.
            activity.selectedIndex=labels.length;
            for (int i=0;i<UserData.getInstance().labels.size();i++){
                activity.tagStates.add(false);
                for (int j=0;j<labels.length;j++){
                    // Integer.valueOf throws NumberFormatException if a saved id is not numeric.
                    if (i==Integer.valueOf(labels[j])-1){
                        activity.tagStates.add(i,true);
                    }
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are read from UserData.labels by position, not from the list passed to the
        // constructor.
        final Label item = UserData.getInstance().labels.get(position);
        LabelViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.gridview_tag_item, null);
            viewHolder = new LabelViewHolder(this);

            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.grid_item_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LabelViewHolder) convertView.getTag();
        }

        // Background, text, checked state and listener are set on every call, because convertView
        // may be a recycled row that showed another position.
        viewHolder.checkBox.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.perfect_tage_selector0));
        viewHolder.checkBox.setText(UserData.getInstance().labels.get(position).name);
        viewHolder.checkBox.setChecked(activity.tagStates.get(position));
        // A new listener is made on each bind so that a click updates the position currently
        // shown.
        viewHolder.checkBox.setOnClickListener(new LabelCheckListener(this,position));
        return convertView;
    }
}
