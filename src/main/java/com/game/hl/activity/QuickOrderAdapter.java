package com.game.hl.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.Props;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of quick order options. Callers fill items directly and have to call
 * notifyDataSetChanged themselves.
 */
class QuickOrderAdapter extends BaseAdapter {
    public List<Props> items = new ArrayList();
    final QuickOrderActivity activity;

    public QuickOrderAdapter(QuickOrderActivity paramQuickOrderActivity) {
        this.activity = paramQuickOrderActivity;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    public long getItemId(int paramInt) {
        // The position doubles as the id.
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        QuickOrderViewHolder localQuickOrderViewHolder;
        // Recycled rows keep their holder in the tag, so the three lookups run only once per
        // inflated row.
        if (paramView == null) {
            paramView = View.inflate(this.activity, R.layout.grid_quick_chat_item, null);
            localQuickOrderViewHolder = new QuickOrderViewHolder(this);
            localQuickOrderViewHolder.titleText = ((TextView) paramView.findViewById(R.id.quick_chat_item_text_time));
            localQuickOrderViewHolder.contentText = ((TextView) paramView.findViewById(R.id.quick_chat_item_text_content));
            localQuickOrderViewHolder.moneyText = ((TextView) paramView.findViewById(R.id.quick_chat_item_text_money));
            paramView.setTag(localQuickOrderViewHolder);
        } else {
            localQuickOrderViewHolder = (QuickOrderViewHolder) paramView.getTag();
        }
        localQuickOrderViewHolder.contentText.setText(this.items.get(paramInt).title);
        // titleText shows timeStr, while contentText shows title.
        localQuickOrderViewHolder.titleText.setText(this.items.get(paramInt).timeStr);
        // Balance is shown with the "真心" suffix, so balance 20 gives "20真心".
        localQuickOrderViewHolder.moneyText.setText(new StringBuilder().append(this.items.get(paramInt).balance).append("真心").toString());
        // The listener is replaced on every bind, so recycled rows act on their current position.
        paramView.setOnClickListener(new QuickOrderItemClickListener(this, paramInt));
        return paramView;
    }
}
