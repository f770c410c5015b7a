package com.game.hl.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.game.hl.entity.reponseBean.Record;
import com.game.hl.view.normal.RecordServantItemView;
import com.game.hl.view.normal.RecordUserItemView;

import java.util.ArrayList;

/**
 * Gift records of a servant, one row per Record with the amount in 元; with servant false (the
 * user's and the wealth lists below), rows of RecordUserItemView in 真心. The callbacks assign or
 * extend items, then call notifyDataSetChanged.
 */
class GiftLogAdapter extends BaseAdapter {
	final Activity activity;
	final boolean servant;
	public ArrayList<Record> items = new ArrayList<Record>();

	GiftLogAdapter(RecordGiftServantActivity activity) {
		this(activity, true);
	}

	GiftLogAdapter(Activity activity, boolean servant) {
		this.activity = activity;
		this.servant = servant;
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
		// Reuses a recycled row, which is of this list's row class.
		if (servant) {
			RecordServantItemView row = convertView == null ? new RecordServantItemView(activity) : (RecordServantItemView) convertView;
			row.setData(items.get(position));
			return row;
		}
		RecordUserItemView row = convertView == null ? new RecordUserItemView(activity) : (RecordUserItemView) convertView;
		row.setData(items.get(position));
		return row;
	}
}
