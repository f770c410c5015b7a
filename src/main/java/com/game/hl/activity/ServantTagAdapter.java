/*
 * Shows a servant's label ids as buttons in a grid, turning each id string into the name of the
 * matching entry in UserData's shared label list. Cells are reused through TagViewHolder, and
 * SpecificServantAdapter builds a new instance for every row bind.
 */
package com.game.hl.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.game.hl.R;
import com.game.hl.chat.SimpleTextAdapter;
import com.game.hl.messaging.UserData;

import java.util.List;

class ServantTagAdapter extends SimpleTextAdapter<String> {
    final SpecificClassifyActivity activity;
    Context context;
    List<String> labels;

    public ServantTagAdapter(SpecificClassifyActivity activity, Context context,
            List labels) {
        super(context, labels);
        this.activity = activity;
        this.context = context;
        this.labels = labels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder holder;
        // A fresh cell is inflated only when there is nothing to recycle; otherwise the cached
        // holder saves the findViewById lookup.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.gridview_chat_contact_tag_item, null);
            holder = new TagViewHolder(this);
            holder.button = ((Button) convertView.findViewById(R.id.grid_chat_item_btn));
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }
        // The background is reapplied on every bind so recycled cells always get the same one.
        holder.button
                .setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.linkman_list_btn));
        // Ids are 1-based, e.g. "3" shows labels[2]. An empty id clears the button's
        // text, and a non-numeric id throws.
        if ((this.labels.size() > 0) && (!"".equals(this.labels.get(position)))) {
            // label ids are 1-based
            position = Integer.valueOf(this.labels.get(position)).intValue();
            // Ids must lie between 1 and the size of the label list, or get throws.
            holder.button.setText(UserData.getInstance().labels.get(position - 1).name);
        } else {
            holder.button.setText("");
        }
        return convertView;
    }
}
