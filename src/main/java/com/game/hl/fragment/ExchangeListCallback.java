/*
 * Handles the response to the exchange-goods request made when the wealth row is tapped. Both
 * callbacks hide the progress indicator. On code "200" with goods, it rewrites the ExchangeGood
 * table and the list cached in UserData, then opens ServantWalletActivity. Code "401" forces a
 * logout, and any other code shows the server message as a toast.
 */
package com.game.hl.fragment;

import android.content.Intent;

import com.game.hl.activity.ServantWalletActivity;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ExchangeGood;
import com.game.hl.entity.reponseBean.ExchangeGoodListResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.orm.ActiveAndroid;

import org.json.JSONObject;

class ExchangeListCallback implements ResponseCallback {

	private final ServantMeFragment owner;

	ExchangeListCallback(ServantMeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onBeanResponse(BaseResponseBean rep) {
		owner.hideProgress();
		if (rep != null) {
			ExchangeGoodListResp resp = (ExchangeGoodListResp) rep;

			if (resp.code.equals("200")) {

				if (resp.data.size() > 0) {
					// The updateExchange preference records that the table was written before.
					// When it is set, the old rows are cleared and the cache is reloaded from the
					// database; otherwise the response list itself becomes the cache.
					if (Prefs.getBoolean("updateExchange")) {// 已存过表
						CommonUtils.clearTable(ExchangeGood.class);
						// All saves share one transaction, and endTransaction in finally ends it
						// even if a save throws. The writes commit only if
						// setTransactionSuccessful was reached.
						ActiveAndroid.beginTransaction();
						try {
							for (int i = 0; i < resp.data.size(); i++) {
								ExchangeGood mExchange = new ExchangeGood();
								mExchange.id = resp.data.get(i).id;
								mExchange.title = resp.data.get(i).title;
								mExchange.money = resp.data.get(i).money;
								mExchange.save();
							}
							ActiveAndroid.setTransactionSuccessful();
						} finally {
							ActiveAndroid.endTransaction();
						}
						UserData.getInstance().exchangeGoods = MessageNotifier.getInstance().loadExchangeGoods();
					} else {
						// 首次存表直接缓存
						UserData.getInstance().exchangeGoods = resp.data;
						ActiveAndroid.beginTransaction();
						try {
							for (int i = 0; i < resp.data.size(); i++) {
								ExchangeGood mExchange = new ExchangeGood();
								mExchange.id = resp.data.get(i).id;
								mExchange.title = resp.data.get(i).title;
								mExchange.money = resp.data.get(i).money;
								mExchange.save();
							}
							ActiveAndroid.setTransactionSuccessful();
						} finally {
							ActiveAndroid.endTransaction();
						}
						// Set only after the first write, so every later response takes the
						// clearing branch.
						Prefs.put("updateExchange", true);
					}
				}

				// Reached for any "200" response, including one with an empty list, which leaves
				// the table and the cache as they were.
				Intent intent = new Intent();
				intent.setClass(owner.getMyContext(),
						ServantWalletActivity.class);
				owner.startIntent(intent);

			} else if (resp.code.equals("401")) {
				CommonUtils.forceLogout(owner.getMyContext());
			} else {
				CommonUtils.showToast(owner.getMyContext(), resp.msg);
			}
		}

	}

	@Override
	public void onJsonResponse(JSONObject json) {
		CommonUtils
				.showToast(owner.getMyContext(), "网络连接不稳定，数据请求异常，请检查你的网络！");
		owner.hideProgress();
	}
}
