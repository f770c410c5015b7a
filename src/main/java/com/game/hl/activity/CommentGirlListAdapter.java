package com.game.hl.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.game.hl.entity.reponseBean.ChatAssess;
import com.game.hl.entity.reponseBean.UserBaseInfo;
import com.game.hl.view.normal.GirlCommentItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the assessments a servant received. userInfos supplies each row's user by the same
 * index.
 */
class CommentGirlListAdapter extends BaseAdapter {
	final CommentGirlListActivity activity;
	public List<ChatAssess> items = new ArrayList<ChatAssess>();
	public ArrayList<UserBaseInfo> userInfos = new ArrayList<UserBaseInfo>();

	public CommentGirlListAdapter(CommentGirlListActivity activity, Context ctx) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The row count comes from items alone, so userInfos needs at least as many entries.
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
	public View getView(int pos, View v, ViewGroup parent) {
		// Reuses a recycled row; every row is a GirlCommentItemView.
		GirlCommentItemView row = (GirlCommentItemView) v;
		if (row == null) {
			row = new GirlCommentItemView(activity);
		}
		row.bind(items.get(pos), userInfos.get(pos));
		return row;
	}
}
