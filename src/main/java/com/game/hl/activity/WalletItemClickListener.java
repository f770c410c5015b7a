/*
 * Opens UserWalRecActivity for a tapped wallet good, passing its id and from_wallet "1", after
 * logging a tracking event that names the good.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.game.hl.utils.CommonUtils;

class WalletItemClickListener implements AdapterView.OnItemClickListener {
	
	final UserWalletActivity activity;
	
	WalletItemClickListener(UserWalletActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.getItem(position);
		// activity.goods is read by list position, so it must stay in the same order as the
		// adapter's rows.
		CommonUtils.trackEvent(activity, "点击充值"+ activity.goods.get(position).name + "按钮");
		//开始支付
		Intent intent = new Intent(activity, UserWalRecActivity.class);
		intent.putExtra("good_id", activity.goods.get(position).id);
		intent.putExtra("from_wallet", "1");
		activity.startActivity(intent);
	}
}
