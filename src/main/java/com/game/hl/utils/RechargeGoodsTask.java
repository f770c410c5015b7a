package com.game.hl.utils;

import android.content.Context;

import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.QuickGoodResp;
import com.game.hl.entity.requestBean.QuickGoodReq;

/**
 * Requests the quick-recharge goods (system/quickGoods). RechargeGoodsCallback stores them and
 * opens RechargeMoneyActivity with this task's label. The context must be an Activity.
 */
final class RechargeGoodsTask implements Runnable {
	final Context context;
	final String label;

	RechargeGoodsTask(Context context, String label) {
		this.context = context;
		this.label = label;
	}

	@Override
	public void run() {
		RequestHelper.getInstance().send(context, new QuickGoodReq(), QuickGoodResp.class,
				new RechargeGoodsCallback(this));
	}
}
