/*
 * List adapter that draws each Good as a RechargeMoneyItemView, reuses rows the list hands back,
 * and rebinds each row to the item at the requested position.
 */
package com.game.hl.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.game.hl.chat.SimpleTextAdapter;
import com.game.hl.entity.reponseBean.Good;

import java.util.List;

class RechargeMoneyAdapter extends SimpleTextAdapter<Good> {

	final RechargeMoneyActivity activity;

	public RechargeMoneyAdapter(RechargeMoneyActivity activity,Context context, List<Good> list) {
		super(context, list);
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, final View convertView, final ViewGroup parent) {
		// The cast expects every recycled row to have come from this adapter; a null convertView
		// means a new row is built, using the shared BaseActivity.mContext.
		RechargeMoneyItemView moneyItemView = (RechargeMoneyItemView) convertView;
		if (moneyItemView == null) {
			moneyItemView = new RechargeMoneyItemView(activity, BaseActivity.mContext);
		}
		moneyItemView.bind(getItem(position));
		return moneyItemView;
	}
}
