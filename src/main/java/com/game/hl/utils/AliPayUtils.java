package com.game.hl.utils;

import android.app.Activity;

import com.game.hl.R;

/**
 * Stand-in for the Alipay payment of an order. Billing is not part of this build: no payment is
 * made, the user is told the payment failed and the callback answers unpaid (onCancel).
 */
public class AliPayUtils {
	private static AliPayUtils instance;

	public static AliPayUtils getInstance() {
		if (instance == null) {
			instance = new AliPayUtils();
		}
		return instance;
	}

	public void pay(Activity activity, String orderId, String subject, String body, double fee,
			PayDialogCallback callback) {
		CommonUtils.showToastRes(activity, R.string.pay_fail);
		callback.onCancel();
	}
}
