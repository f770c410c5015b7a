/*
 * Adapter that shows each VIP Good in a RechargeVipItemView, reusing recycled rows and pairing
 * each Good with a description string taken from the activity.
 */
package com.game.hl.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.game.hl.chat.SimpleTextAdapter;
import com.game.hl.entity.reponseBean.Good;

import java.util.List;

class RechargeVipAdapter extends SimpleTextAdapter<Good> {

	final RechargeActivity activity;

	public RechargeVipAdapter(RechargeActivity activity,Context context, List<Good> list) {
		super(context, list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, final View convertView, final ViewGroup parent) {
		RechargeVipItemView rechangeVipItemView = (RechargeVipItemView) convertView;
		if (rechangeVipItemView == null) {
			rechangeVipItemView=new RechargeVipItemView(activity, activity);
		}
		// Descriptions are looked up at the same position in activity.vipDescriptions. That list
		// must line up with the goods and be at least as long, and each element is cast to String.
		rechangeVipItemView.bind(getItem(position), (String) activity.vipDescriptions.get(position));
		return rechangeVipItemView;
	}
}
