/*
 * Handles the WxPayResp reply to a pay order request from UserWalRecActivity. On "200" it reads
 * the prepay id, package, nonce, timestamp and sign, finishes the activity, and then passes these
 * values with the activity to LocationHelper.sendPayRequest. "401" forces logout, and other codes
 * show the server message.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.WxPayResp;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.LocationHelper;

import org.json.JSONObject;

class WxPayCallback implements ResponseCallback {
	final UserWalRecActivity activity;

	WxPayCallback(UserWalRecActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeanResponse(BaseResponseBean res) {
		activity.dissmisProgressHUD();
		if (res != null) {
			WxPayResp payResp = (WxPayResp) res;
			if (payResp.code.equals("200")) {
				String prepayId = payResp.data.prepay_id;
				String packageValue = payResp.data.package_qv;
				String nonceStr = payResp.data.nonce_str;
				String timeStamp = payResp.data.timestamp;
				String sign = payResp.data.sign;
				activity.finish();
				LocationHelper.getInstance().sendPayRequest(
						activity,
						prepayId,
						packageValue,
						nonceStr,
						timeStamp,
						sign);
			} else if (payResp.code.equals("401")) {
				CommonUtils.forceLogout(activity);
			} else {
				CommonUtils.showToast(activity, payResp.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		// A raw JSON reply counts as a failed payment; the activity stays open after the toast.
		CommonUtils.showToastRes(activity, R.string.pay_fail);
		activity.dissmisProgressHUD();
	}
}
