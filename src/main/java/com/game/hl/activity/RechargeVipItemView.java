/*
 * Row view for a VIP Good. It inflates list_pay_vip_item into itself and, on bind, puts the Good's
 * name on the button text and the supplied description beside it.
 */
package com.game.hl.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.Good;

class RechargeVipItemView extends LinearLayout {

	final RechargeActivity activity;
	TextView btnView;
	TextView contentView; // 描述信息
	Context context;

	public RechargeVipItemView(RechargeActivity activity , Context context) {
		super(context);
		this.activity = activity;
		this.context = context;
		View.inflate(context, R.layout.list_pay_vip_item, this);
		btnView = (TextView) findViewById(R.id.pay_item_btn);
		contentView = (TextView) findViewById(R.id.pay_item_content_tv);
	}

	/**
	 * Nothing is hidden here: a null description simply leaves the content text empty.
	 */
	public void bind(Good good, String description) {
		btnView.setText(good.name);
		contentView.setText(description);
	}
}
