/*
 * Row view for one wallet good. It inflates list_pay_money_item into itself, and bindGood puts the
 * good's name on the pay_item_btn text view.
 */
package com.game.hl.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.Good;

class GoodItemView extends LinearLayout {
	
	final UserWalletActivity activity;
	Context context;
	TextView nameText;
	
	public GoodItemView(UserWalletActivity activity, Context context) {
		super(context);
		this.activity = activity;
		this.context = context;
		View.inflate(context, R.layout.list_pay_money_item, this);
		nameText = (TextView) this.findViewById(R.id.pay_item_btn);
	}
	
	/**
	 * Only the name is shown; call bindGood again whenever the view is reused for another good.
	 */
	public void bindGood(Good good){
		nameText.setText(good.name);
	}
}
