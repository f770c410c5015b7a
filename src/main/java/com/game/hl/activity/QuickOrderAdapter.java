/*
 * Backs QuickOrderActivity's grid with the public items list, one cell per Props entry showing its
 * title, its time string and its balance followed by 真心. Cells reuse their views through a
 * QuickOrderViewHolder kept in the view tag. Every bind attaches a QuickOrderItemClickListener for
 * that position, which submits the quick-chat order.
 */
package com.game.hl.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.Props;

import java.util.ArrayList;
import java.util.List;

class QuickOrderAdapter extends BaseAdapter {
    public List<Props> items = new ArrayList();
    final QuickOrderActivity activity;

    public QuickOrderAdapter(QuickOrderActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        QuickOrderViewHolder localQuickOrderViewHolder;
        if (convertView == null) {
            convertView = View.inflate(this.activity, R.layout.grid_quick_chat_item, null);
            localQuickOrderViewHolder = new QuickOrderViewHolder(this);
            // The view with the time id is bound to titleText, which displays timeStr; contentText
            // displays the Props title.
            localQuickOrderViewHolder.titleText = ((TextView) convertView.findViewById(R.id.quick_chat_item_text_time));
            localQuickOrderViewHolder.contentText = ((TextView) convertView.findViewById(R.id.quick_chat_item_text_content));
            localQuickOrderViewHolder.moneyText = ((TextView) convertView.findViewById(R.id.quick_chat_item_text_money));
            convertView.setTag(localQuickOrderViewHolder);
        } else {
            localQuickOrderViewHolder = (QuickOrderViewHolder) convertView.getTag();
        }
        localQuickOrderViewHolder.contentText.setText(this.items.get(position).title);
        localQuickOrderViewHolder.titleText.setText(this.items.get(position).timeStr);
        // Example: balance 50 displays as "50真心".
        localQuickOrderViewHolder.moneyText.setText(new StringBuilder().append(this.items.get(position).balance).append("真心").toString());
        // The listener is rebuilt on each bind so a recycled cell uses its current position.
        convertView.setOnClickListener(new QuickOrderItemClickListener(this, position));
        return convertView;
    }
}
