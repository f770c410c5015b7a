/*
 * Takes a code typed by the user and submits it to the server for exchange. start opens the screen
 * from any Context. A tap on exchange_btn runs submitCode, which trims the input and rejects an
 * empty value. exchangeCode then logs a tracking event, shows the progress HUD and sends the
 * request, whose result goes to ExchangeCodeCallback.
 */
package com.game.hl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.ExchangeCodeResp;
import com.game.hl.entity.requestBean.ExchangeCodeReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;

/**
 * 兑换码
 */
public class ExchangeCodeActivity extends BaseActivity implements View.OnClickListener {

    private EditText codeEdit;

    private void initViews() {
        codeEdit = (EditText) findViewById(R.id.exchange_edit);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeCodeActivity.class);
        context.startActivity(intent);
    }

    private void exchangeCode(String code) {
        // The tracking event is logged before the request is sent, so it counts attempts
        // regardless of their outcome.
        CommonUtils.trackEvent(mContext, "发起兑换");
        showProgressHUD("");
        ExchangeCodeReq req = new ExchangeCodeReq(code);
        RequestHelper.getInstance().send(this, req, ExchangeCodeResp.class, new ExchangeCodeCallback(this));
    }

    private void submitCode() {

        String code = codeEdit.getText().toString().trim();
        // A code made only of spaces trims to empty and is rejected here with a toast; the trimmed
        // value is what gets sent.
        if (TextUtils.isEmpty(code)) {
            CommonUtils.showToast(mContext, "兑换吗不能为空");
            return;
        }

        exchangeCode(code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_btn:
                this.finish();
                break;

            case R.id.exchange_btn:
                submitCode();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_code);
        MessageNotifier.getInstance().setContext(this);
        initViews();
    }
}
