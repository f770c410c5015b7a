/*
 * Payment-method choice screen for one recharge item. onCreate reads the item id and the wallet
 * flag from the intent, loads the matching Good row from the local database, then builds the views
 * and wires up clicks. Tapping the transparent backdrop closes the screen. Tapping the Alipay or
 * WeChat row logs an event with the item's price, shows a progress HUD and sends a pay request for
 * the same id, each with its own callback.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.AliPayResp;
import com.game.hl.entity.reponseBean.Good;
import com.game.hl.entity.reponseBean.WxPayResp;
import com.game.hl.entity.requestBean.AliPayReq;
import com.game.hl.entity.requestBean.WxPayReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.orm.query.Select;

//充值抉择
public class UserWalRecActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout alipayLayout, wechatLayout;
    private TextView wealthText;
    private String goodId, fromWallet;
    /**
     * Looked up by gid in onCreate. initViews and onClick read its fields, so a local row must
     * exist for the good_id that was passed.
     */
    Good good;
    private RelativeLayout transparentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wal_rec_choice);
        MessageNotifier.getInstance().setContext((Context) this);
        goodId = getIntent().getStringExtra("good_id");
        fromWallet = getIntent().getStringExtra("from_wallet");
        // This runs before initViews because the summary text built there reads this row.
        good = new Select().from(Good.class)
                .where("gid = ?", goodId).executeSingle();
        initViews();
        initListeners();
    }

    private void initViews() {
        alipayLayout = (LinearLayout) findViewById(R.id.popup_alipay_layout);
        wechatLayout = (LinearLayout) findViewById(R.id.popup_wechat_layout);
        wealthText = (TextView) findViewById(R.id.user_wealth);
        transparentLayout = (RelativeLayout) findViewById(R.id.wallet_transparent_layout);
        // With from_wallet "1" the text shows balance and price: balance 100 and money 10 give
        // "充值金额：100真心(10元)". Any other value, or none, shows only the item name.
        if (fromWallet != null && fromWallet.equals("1")) {
            wealthText.setText("充值金额：" + good.balance + "真心" + "(" + good.money
                    + "元" + ")");
        } else {
            wealthText.setText("充值金额：" + good.name);
        }
    }

    private void initListeners() {
        transparentLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
    }

    public void payByAliPay() {
        showProgressHUD("");
        AliPayReq payReq = new AliPayReq(goodId);
        RequestHelper.getInstance().send(this, payReq, AliPayResp.class,
                new AliPayCallback(this));
    }

    public void payByWechat() {
        showProgressHUD("");
        WxPayReq payReq = new WxPayReq(goodId);
        RequestHelper.getInstance().send(this, payReq, WxPayResp.class,
                new WxPayCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wallet_transparent_layout:
                finish();
                break;
            case R.id.popup_alipay_layout:
                CommonUtils.trackEvent(this, "点击 支付宝充值" + good.money + "元");
                payByAliPay();
                break;
            case R.id.popup_wechat_layout:
                CommonUtils.trackEvent(this, "点击 微信充值" + good.money + "元");
                payByWechat();
                break;
            default:
                break;
        }
    }

}
