/*
 * Adapter that shows the wallet goods as GoodItemView rows, one per Good, and creates a row only
 * when no view is offered for reuse.
 */
package com.game.hl.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.game.hl.chat.SimpleTextAdapter;
import com.game.hl.entity.reponseBean.Good;

import java.util.List;

class WalletGoodsAdapter extends SimpleTextAdapter<Good> {

	final UserWalletActivity activity;

	public WalletGoodsAdapter(UserWalletActivity activity,
			Context ctx, List<Good> list) {
		super(ctx, list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes every recycled view came from this adapter, since no other row type is
		// made here.
		GoodItemView itemView = (GoodItemView) convertView;
		if (itemView == null) {
			itemView = new GoodItemView(activity, activity);
		}
		itemView.bindGood(getItem(position));
		return itemView;
	}
}
