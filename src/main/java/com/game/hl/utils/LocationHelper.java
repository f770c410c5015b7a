package com.game.hl.utils;

import android.app.Activity;
import android.content.Context;

import com.game.hl.R;

/**
 * Stand-in for the WeChat pay client: init would register the app, sendPayRequest would hand the
 * server's prepay order to WeChat. Billing is not part of this build: no payment is made and the
 * user is told the payment failed, so nothing is credited.
 */
public class LocationHelper {
	private static LocationHelper instance;

	public static LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	public void init(Context context) {
	}

	public void sendPayRequest(Activity activity, String prepayId, String packageValue, String nonceStr,
			String timeStamp, String sign) {
		CommonUtils.showToastRes(activity, R.string.pay_fail);
	}
}
