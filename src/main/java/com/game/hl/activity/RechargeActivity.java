/*
 * Shows goods of type "2" and scene "2", read from the local ORM database, in a ListView backed by
 * RechargeVipAdapter. onCreate inflates the layout, points MessageNotifier at this screen and
 * loads UserData, and only then calls initViews. initViews runs the query, so the goods are read
 * on the main thread while the screen is being created.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.Good;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RechargeActivity extends BaseActivity {
    private ListView payList;
    private Button payBackButton;
    RechargeVipAdapter goodsAdapter;
    List<String> vipDescriptions;

    private void initViews() {
        payBackButton = (Button) findViewById(R.id.pay_back_btn);

        goodsAdapter = new RechargeVipAdapter(RechargeActivity.this,
                this,queryGoods("2","2"));

        vipDescriptions = new ArrayList<>();
        vipDescriptions.add("VIP30天内看视频,私密问答,另免费送199真心");
        vipDescriptions.add("VIP永久开启看视频,私密问答,另免费送399真心");
        payList = (ListView) findViewById(R.id.pay_list);
        payList.setAdapter(goodsAdapter);

        payList.setOnItemClickListener(new RechargeItemClickListener(this));
    }

    /**
     * Collects every Good row whose type and scene columns equal the given strings. Errors are
     * printed and swallowed. The caller then gets the rows added before the failure, or an empty
     * list if the query itself failed.
     */
    public ArrayList<Good> queryGoods(String type, String scene) {
        ArrayList<Good> list = new  ArrayList<>();
        Good good;
        try {
            Iterator goods = new Select().all().from(Good.class)
                    .where("type = ?", type)
                    .and("scene = ?", scene)
                    .execute().iterator();
            while(goods.hasNext()){
                good = (Good) goods.next();
                list.add(good);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void offOnClick(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, or its findViewById calls would return
        // null.
        setContentView(R.layout.activity_vip_recharge);
        MessageNotifier.getInstance().setContext((Context) this);
        UserData.getInstance().loadAll();

        initViews();
    }
}
