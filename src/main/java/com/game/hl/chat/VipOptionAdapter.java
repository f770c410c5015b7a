/*
 * Adapter that shows each answer text of an IssueVip as a button row. It keeps the IssueVip so
 * each row's click listener can look up and write the VIP answer log for that issue id.
 */
package com.game.hl.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.IssueVip;

import java.util.List;

class VipOptionAdapter extends SimpleTextAdapter<String> {
    final MessageAdapter outer;
    List<String> items;
    IssueVip issueVip;

    public VipOptionAdapter(MessageAdapter messageAdapter, Context context,
                            List<String> objects, IssueVip issueVip) {
        super(context, objects);
        outer = messageAdapter;
        items = objects;
        this.issueVip = issueVip;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        VipOptionViewHolder holder;
        if (view == null) {
            // Rows are inflated with the MessageAdapter's context, which the click listener later
            // casts to ChatActivity.
            view = View.inflate(outer.context, R.layout.list_issue_option, null);
            holder = new VipOptionViewHolder(this);
            holder.button = (Button) view.findViewById(R.id.option_item_btn);
            view.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag, so the button is looked up only
            // once per view.
            holder = (VipOptionViewHolder) view.getTag();
        }
        try {
            holder.button.setText(items.get(i));
            // A fresh listener on each call ties the button to the position it currently shows.
            holder.button.setOnClickListener(new VipOptionClickListener(this, i));
        } catch (Exception e) {
            // Errors are printed, and the row is still returned.
            e.printStackTrace();
        }
        return view;
    }
}
