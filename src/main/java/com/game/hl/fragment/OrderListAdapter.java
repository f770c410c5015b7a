/*
 * Backs the order list with a list of ORM models; getView reuses or creates a FindOrderItemView
 * and binds it to that row's record and position.
 */
package com.game.hl.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.game.hl.core.MessageRecord;
import com.game.hl.view.normal.FindOrderItemView;
import com.orm.Model;

import java.util.List;

/**
 * Order rows of OrderListFragment. Each row is a FindOrderItemView bound to its MessageRecord.
 */
class OrderListAdapter extends BaseAdapter {
    final OrderListFragment fragment;
    /**
     * Public and not copied; every entry must be a MessageRecord or getView throws
     * ClassCastException, and notifyDataSetChanged must follow any change.
     */
    public List<Model> items;

    OrderListAdapter(OrderListFragment fragment, List<Model> items) {
        this.fragment = fragment;
        this.items = items;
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
        // The position doubles as the row id, so ids do not stay with a record when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindOrderItemView row;
        // A recycled view of any other type is dropped and a new row is built.
        if (convertView instanceof FindOrderItemView) {
            row = (FindOrderItemView) convertView;
        } else {
            row = new FindOrderItemView(fragment);
        }
        row.bind((MessageRecord) items.get(position), position);
        return row;
    }
}
