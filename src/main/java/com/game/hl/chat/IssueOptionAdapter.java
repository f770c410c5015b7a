/*
 * Adapter that shows each answer text of an Issue as a button row. It keeps the issue and the
 * extra text so that the click listener created for each row can decide whether to send the text,
 * ask before sending it again, or start a payment.
 */
package com.game.hl.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.Issue;

import java.util.List;

class IssueOptionAdapter extends SimpleTextAdapter<String> {
    final MessageAdapter outer;
    List<String> items;
    Issue issue;
    String extraText;

    public IssueOptionAdapter(MessageAdapter messageAdapter, Context context,
                              List<String> objects, Issue issue, String extraTexts) {
        // The same list goes to ArrayAdapter, which supplies the row count, and is kept as items,
        // which supplies each row's text, so the two stay in step.
        super(context, objects);
        outer = messageAdapter;
        items = objects;
        this.issue = issue;
        extraText = extraTexts;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        OptionViewHolder holder;
        if (view == null) {
            // Rows are inflated with the MessageAdapter's context, which the click path casts to
            // ChatActivity.
            view = View.inflate(outer.context, R.layout.list_issue_option, null);
            holder = new OptionViewHolder(this);
            holder.button = (Button) view.findViewById(R.id.option_item_btn);
            view.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag, so findViewById runs only once
            // per inflated view.
            holder = (OptionViewHolder) view.getTag();
        }
        try {
            holder.button.setText(items.get(i));
            // A new listener is attached on every call, so a recycled button always carries the
            // position it now shows.
            holder.button.setOnClickListener(new IssueOptionClickListener(this, i));
        } catch (Exception e) {
            // Any exception here is only printed, and the row is still returned.
            e.printStackTrace();
        }
        return view;
    }
}
