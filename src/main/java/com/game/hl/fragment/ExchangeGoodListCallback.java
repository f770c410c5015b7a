/*
 * Handles the server reply for the exchange-goods list requested from MeFragment. It hides the
 * fragment's loading indicator. On code "200" it writes the goods to the local ExchangeGood table
 * and to UserData, then opens ServantWalletActivity. Code "401" forces a logout, and any other
 * code shows the server message. The "updateExchange" preference chooses the storage path: a
 * clear-and-rewrite path, or a first-write path that sets the flag so later replies take the clear
 * path. A plain JSON reply is reported as a failure with a fixed message string.
 */
package com.game.hl.fragment;

import android.content.Intent;

import com.game.hl.R;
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

class ExchangeGoodListCallback implements ResponseCallback {
    /**
     * Has no constructor, so it must be assigned before a reply arrives; both callbacks call into
     * it.
     */
    MeFragment fragment;

    @Override
    public void onBeanResponse(BaseResponseBean response){
        fragment.hideLoading();
        if (response != null) {
            // Requires the request to have been sent with ExchangeGoodListResp as the reply type,
            // or this cast throws.
            ExchangeGoodListResp resp = (ExchangeGoodListResp)response;
            if (resp.code.equals("200")) {
                // An empty list skips all storage but still reaches the wallet screen below.
                if (resp.data.size() > 0) {
                    if (Prefs.getBoolean("updateExchange")) {
                        // Clearing first keeps only the goods from this reply in the table, so
                        // entries the server dropped do not linger.
                        CommonUtils.clearTable(ExchangeGood.class);
                        // All saves share one transaction. If a save throws, the finally block
                        // ends the transaction without it being marked successful, so no rows from
                        // this reply are committed.
                        ActiveAndroid.beginTransaction();
                        try {
                            for(int i=0;i<resp.data.size();i++) {
                                ExchangeGood goodInfo = new ExchangeGood();
                                goodInfo.id = resp.data.get(i).id;
                                goodInfo.title = resp.data.get(i).title;
                                goodInfo.money = resp.data.get(i).money;
                                goodInfo.save();
                            }
                            ActiveAndroid.setTransactionSuccessful();
                        } finally {
                            ActiveAndroid.endTransaction();
                        }
                        // The in-memory list is reloaded from the table, so it holds the saved
                        // copies rather than the response objects.
                        UserData.getInstance().exchangeGoods = MessageNotifier.getInstance().loadExchangeGoods();
                    } else {
                        // On this first-write path the response objects themselves become the
                        // in-memory list, and the table is not cleared first.
                        UserData.getInstance().exchangeGoods = resp.data;
                        ActiveAndroid.beginTransaction();
                        try {
                            for(int i=0;i<resp.data.size();i++) {
                                ExchangeGood goodInfo = new ExchangeGood();
                                goodInfo.id = resp.data.get(i).id;
                                goodInfo.title = resp.data.get(i).title;
                                goodInfo.money = resp.data.get(i).money;
                                goodInfo.save();
                            }
                            ActiveAndroid.setTransactionSuccessful();
                        } finally {
                            ActiveAndroid.endTransaction();
                        }
                        // Set only after the commit succeeds; if a save throws, the flag stays
                        // unset and the next reply takes this path again.
                        Prefs.put("updateExchange", true);
                    }
                }
                // Runs for every "200" reply, including one with an empty list.
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), ServantWalletActivity.class);
                fragment.startActivity(intent);
            } else if (resp.code.equals("401")) {
                CommonUtils.forceLogout(fragment.getActivity());
            } else {
                CommonUtils.showToast(fragment.getActivity(),resp.msg);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject jo) {
        CommonUtils.showToastRes(fragment.getActivity(), R.string.getexchangegoodlist_fail);
        fragment.hideLoading();
    }
}
