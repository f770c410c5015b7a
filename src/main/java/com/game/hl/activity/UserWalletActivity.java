/*
 * Wallet screen that shows the user's balance and a list of recharge items. onCreate loads
 * UserData, verifies the stored user id and logs the entry source from the "label" extra. It falls
 * back to a balance of "20" when none is known, and does so before building the views so the
 * balance text shows that value. Item clicks, the back button and the record button are handled by
 * separate listener classes.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.Good;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

import java.util.ArrayList;

public class UserWalletActivity extends BaseActivity {

    /**
     * Starts empty and is replaced in initViews by the list from loadGoods, and the adapter is
     * built on that returned list.
     */
    public ArrayList<Good> goods = new ArrayList<Good>();
    WalletGoodsAdapter adapter;
    private ListView payList;
    private Button backButton, recordButton;
    private TextView balanceText;

    private String label;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boy_wallet);
        MessageNotifier.getInstance().setContext((Context) this);

        UserData.getInstance().loadAll();
        AuthHelper.verifyUser(Prefs.getString("user_id"), this);

        label = getIntent().getStringExtra("label");
        CommonUtils.trackEvent(mContext, "充值页面  来源" + label);

        // "".equals is null-safe, so a null wealth reaches the second test; an empty or a null
        // wealth both become "20".
        if ("".equals(UserSession.getInstance().getWealth())
                || UserSession.getInstance().getWealth() == null) {
            UserSession.getInstance().setWealth("20");
        }

        initViews();
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.back_btn);
        recordButton = (Button) findViewById(R.id.title_wallet_record_btn);
        balanceText = (TextView) findViewById(R.id.boy_wallet_balance);
        balanceText
                .setText("余额:" + UserSession.getInstance().getWealth() + "真心");
        goods = MessageNotifier.getInstance().loadGoods("1", "1");
        adapter = new WalletGoodsAdapter(this, this, goods);
        payList = (ListView) findViewById(R.id.boy_wallet_pay_list);
        payList.setAdapter(adapter);
        payList.setOnItemClickListener(new WalletItemClickListener(this));
        backButton.setOnClickListener(new WalletBackListener(this));
        recordButton.setOnClickListener(new RecordClickListener(this));
    }

    /**
     * The public void (View) signature is the one a layout android:onClick attribute needs.
     */
    public void offOnClick(View v) {
        this.finish();
    }


}
