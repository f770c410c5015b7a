/*
 * Row view for one recharge Good. It inflates list_money_rec_item into itself once and keeps its
 * title and description TextViews, so bind() can refill the same view for any Good.
 */
package com.game.hl.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.Good;

class RechargeMoneyItemView extends LinearLayout {

	final RechargeMoneyActivity activity;
	TextView titleView; // 标题
	TextView contentView; // 描述信息
	Context context;

	public RechargeMoneyItemView(RechargeMoneyActivity activity, Context context) {
		super(context);
		this.activity = activity;
		this.context = context;
		View.inflate(context, R.layout.list_money_rec_item, this);
		titleView = (TextView)findViewById(R.id.list_money_rec_title);
		contentView = (TextView)findViewById(R.id.list_money_rec_content);  
	}

	public void bind(Good good) {
		titleView.setText(good.name);
		// A null or empty description hides the content line with GONE, which frees its space.
		// Otherwise the line is made visible again, which matters when a recycled row was hidden
		// earlier.
		if (good.description == null || "".equals(good.description)) {
			contentView.setVisibility(View.GONE);
		}else {
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(good.description);
		}
	}
}
