/*
 * Handles a tap on a recharge amount. It logs a tracking event that names the tapped Good, then
 * opens UserWalRecActivity carrying that Good's id.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.game.hl.entity.reponseBean.Good;
import com.game.hl.utils.CommonUtils;

class RechargeMoneyItemClickListener implements AdapterView.OnItemClickListener {

	final RechargeMoneyActivity activity;
	RechargeMoneyItemClickListener(RechargeMoneyActivity rechargeMoneyActivity) {
		this.activity = rechargeMoneyActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
		activity.moneyGoodsAdapter.getItem(position);
		/**点击充值钱数**/
		CommonUtils.trackEvent(BaseActivity.mContext, "点击充值"+((Good) activity.moneyGoodsAdapter.getItem(position)).name+"按钮");
		// The position indexes the activity's moneyGoodsAdapter, so the "good_id" extra belongs to
		// the same Good that was named in the event.
		Intent intent = new Intent(BaseActivity.mContext, UserWalRecActivity.class);
		intent.putExtra("good_id", ((Good) activity.moneyGoodsAdapter.getItem(position)).id);
		activity.startActivity(intent);
	}
}
