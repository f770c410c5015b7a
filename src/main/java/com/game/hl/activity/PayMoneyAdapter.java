/*
 * Feeds PayMoneyActivity's grid from the public items list, one cell per Props entry showing its
 * balance in 真心 and its time string. Cells reuse their views through a PayMoneyViewHolder kept in
 * the view tag. Each bind attaches a click listener for that position, which starts the chat
 * purchase.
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

class PayMoneyAdapter extends BaseAdapter {
    /**
     * Filled from outside; call notifyDataSetChanged after changing it so getCount and the grid
     * stay in step.
     */
    public List<Props> items = new ArrayList();
    final PayMoneyActivity activity;

    public PayMoneyAdapter(PayMoneyActivity activity) {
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
        PayMoneyViewHolder localPayMoneyViewHolder;
        if (convertView == null) {
            convertView = View.inflate(BaseActivity.mContext, R.layout.grid_pay_money_item, null);
            localPayMoneyViewHolder = new PayMoneyViewHolder(this);
            localPayMoneyViewHolder.timeText = ((TextView) convertView.findViewById(R.id.quick_chat_item_text_time));
            convertView.setTag(localPayMoneyViewHolder);
        } else {
            localPayMoneyViewHolder = (PayMoneyViewHolder) convertView.getTag();
        }
        // Example: balance 30 and timeStr "10分钟" display as "30真心/10分钟".
        localPayMoneyViewHolder.timeText.setText(new StringBuilder().append(this.items.get(position).balance).append("真心/").append(this.items.get(position).timeStr).toString());
        // The listener is replaced on every bind, so a recycled view never keeps an old position.
        convertView.setOnClickListener(new PayMoneyItemClickListener(this, position));
        return convertView;
    }
}
