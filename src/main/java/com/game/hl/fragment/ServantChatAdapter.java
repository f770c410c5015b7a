/*
 * Adapts a list of IM conversations to rows: getView reuses a recycled ChatContactItemView or
 * builds one from the stored context, then fills it from that row's conversation with setData.
 */
package com.game.hl.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.easemob.chat.EMConversation;
import com.game.hl.view.normal.ChatContactItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Servant-side conversation list. Each row is a ChatContactItemView filled from its conversation.
 */
class ServantChatAdapter extends BaseAdapter {
    final ServantChatFragment fragment;
    final Context context;
    /**
     * Starts empty, so the list shows no rows until entries are added; it is public and not
     * copied, and changes need notifyDataSetChanged.
     */
    public List<EMConversation> items = new ArrayList<EMConversation>();

    ServantChatAdapter(ServantChatFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, not tied to any conversation.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatContactItemView row;
        if (convertView instanceof ChatContactItemView) {
            row = (ChatContactItemView) convertView;
        } else {
            // New rows take the adapter's stored context, not the parent view's.
            row = new ChatContactItemView(context);
        }
        row.setData(items.get(position));
        return row;
    }
}
