/*
 * Handles the server reply to an Alipay order request from UserWalRecActivity. On code "200" it
 * starts the payment for activity.good with the returned order id, and PayResultCallback later
 * closes the screen; "401" forces logout and other codes show the server message.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.AliPayResp;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.utils.AliPayUtils;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class AliPayCallback implements ResponseCallback {

	final UserWalRecActivity activity;

	AliPayCallback(UserWalRecActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeanResponse(BaseResponseBean res) {
		// The HUD is dismissed first, so it also closes when the response is null and nothing else
		// happens.
		activity.dissmisProgressHUD();
		if (res != null) {
			final AliPayResp payInfo = (AliPayResp) res;
			if (payInfo.code.equals("200")) {

				String good_price = activity.good.money;

				// good.money must be a decimal string; for example "6.00" gives a fee of 6.0.
				double fee = Double.parseDouble(good_price);

				AliPayUtils.getInstance()
						.pay(activity,
								payInfo.data.order_id,
								activity.good.name,
								activity.good.name,
								fee,
								new PayResultCallback(this));

			} else if (payInfo.code.equals("401")) {
				CommonUtils.forceLogout(activity);
			} else {
				CommonUtils.showToast(activity, payInfo.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		CommonUtils.showToastRes(activity, R.string.pay_fail);
		activity.dissmisProgressHUD();
	}
}
