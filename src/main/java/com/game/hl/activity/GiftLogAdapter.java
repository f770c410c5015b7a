package com.game.hl.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.game.hl.entity.reponseBean.Record;
import com.game.hl.view.normal.RecordServantItemView;

import java.util.ArrayList;

/**
 * Gift records of a servant, one row per Record with the amount in 元. The callbacks assign or extend items, then call notifyDataSetChanged.
 */
class GiftLogAdapter extends BaseAdapter {
	final RecordGiftServantActivity activity;
	public ArrayList<Record> items = new ArrayList<Record>();

	GiftLogAdapter(RecordGiftServantActivity activity) {
		this.activity = activity;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row; every row is a RecordServantItemView.
		RecordServantItemView row = (RecordServantItemView) convertView;
		if (row == null) {
			row = new RecordServantItemView(activity);
		}
		row.setData(items.get(position));
		return row;
	}
}
