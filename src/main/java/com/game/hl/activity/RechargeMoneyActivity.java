/*
 * Shows goods of scene "3", read from the local ORM database, over a background image. The image
 * is picked at random from one of two drawable sets, chosen by the stored "screenSex" preference.
 * onCreate inflates the layout, registers the screen with MessageNotifier and loads UserData.
 * initViews then queries the goods, sets the background and wires RechargeMoneyItemClickListener
 * to the rows.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.Good;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.Prefs;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.Iterator;

public class RechargeMoneyActivity extends BaseActivity {
    private ListView goodsList;
    RechargeMoneyAdapter moneyGoodsAdapter;
    private ImageView backgroundImage;
    private int[] backgroundPhotosA = {
            R.drawable.photo_5,
            R.drawable.photo_6,
            R.drawable.photo_7,
            R.drawable.photo_8,
    };
    private int[] backgroundPhotosB = {
            R.drawable.photo_9,
            R.drawable.photo_10,
            R.drawable.photo_11,
    };

    private void initViews() {
        moneyGoodsAdapter = new RechargeMoneyAdapter(RechargeMoneyActivity.this,mContext,queryGoods("3"));
        backgroundImage = (ImageView) findViewById(R.id.money_recharge_img);
        int backgroundRes;
        // A stored value of "2" draws from the four-photo set; any other value draws from the
        // three-photo set.
        if( Prefs.getString("screenSex").equals("2")){
            // Math.random() is in [0,1), so the truncated index stays inside the array: 0.8 * 4 =
            // 3.2 gives index 3, which is photo_8.
            int randomA = (int)(Math.random() * backgroundPhotosA.length);
            backgroundRes = backgroundPhotosA[randomA];
        } else{
            // With three entries, 0.5 * 3 = 1.5 truncates to 1, which selects photo_10.
            int randomB = (int)(Math.random() * backgroundPhotosB.length);
            backgroundRes = backgroundPhotosB[randomB];
        }
        backgroundImage.setBackgroundDrawable(getResources().getDrawable(backgroundRes));

        goodsList = (ListView) findViewById(R.id.pay_list);
        goodsList.setAdapter(moneyGoodsAdapter);
        goodsList.setOnItemClickListener(new RechargeMoneyItemClickListener(this));
    }

    /**
     * Filters on scene only, so goods of every type in that scene are returned. A failure leaves
     * the list empty or partly filled, since the exception is only printed.
     */
    public ArrayList<Good> queryGoods(String scene) {
        ArrayList<Good> list = new  ArrayList<>();
        Good good;
        try {
            Iterator goods = new Select().all().from(Good.class)
                    .where("scene = ?", scene)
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
        setContentView(R.layout.activity_money_recharge);
        MessageNotifier.getInstance().setContext((Context) this);
        UserData.getInstance().loadAll();

        initViews();
    }
}
