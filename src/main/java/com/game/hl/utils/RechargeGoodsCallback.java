/*
 * Handles the reply to a recharge-goods request. A successful reply that has goods replaces the
 * locally stored scene-"3" goods with the received list, and the recharge money screen is then
 * opened with the task's label. Any reply that arrives ends by opening that screen, whether it
 * succeeds, fails or is raw JSON; only a null bean reply opens nothing. task.context must be an
 * Activity, since it is cast to start the screen.
 */
package com.game.hl.utils;

import android.app.Activity;
import android.content.Intent;

import com.game.hl.activity.RechargeMoneyActivity;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.Good;
import com.game.hl.entity.reponseBean.QuickGoodResp;
import com.orm.ActiveAndroid;
import com.orm.query.Select;

import java.util.List;

import org.json.JSONObject;

 class RechargeGoodsCallback implements ResponseCallback
{
    final RechargeGoodsTask task;

    RechargeGoodsCallback(RechargeGoodsTask task)
    {
        this.task = task;
    }

    @Override
    public void onBeanResponse(BaseResponseBean response)
    {
        if (response != null){
            QuickGoodResp quickGoodResp = (QuickGoodResp) response;

            if(quickGoodResp.code.equals("200") ){

                // An empty list keeps the stored goods as they are; only a non-empty list replaces
                // them.
                if(quickGoodResp.data.list.size()>0){
                    // Old rows are deleted one by one, before and outside the transaction that
                    // follows.
                    List<Good> oldGoodList = new Select().all().from(Good.class).where("scene = ?", "3").execute();
                    for (int i=0;i<oldGoodList.size();i++) {
                        oldGoodList.get(i).delete();
                    }
                    ActiveAndroid.beginTransaction();
                    try{
                        for (int i = 0; i < quickGoodResp.data.list.size(); i++) {

                            Good good = new Good();

                            good.id = quickGoodResp.data.list.get(i).id;
                            good.name = quickGoodResp.data.list.get(i).name;
                            good.money = quickGoodResp.data.list.get(i).money;
                            good.wares_id = quickGoodResp.data.list.get(i).wares_id;
                            good.balance = quickGoodResp.data.list.get(i).balance;
                            // scene is copied from the server item and is not forced to "3", so
                            // the next refresh deletes only the items the server marked "3".
                            good.scene = quickGoodResp.data.list.get(i).scene;
                            good.type  = quickGoodResp.data.list.get(i).type;
                            good.description = quickGoodResp.data.list.get(i).description;
                            good.save();

                        }
                        // Reached only when every save succeeded; endTransaction in finally closes
                        // the transaction either way, and an exception from a save propagates, so
                        // the screen below is not opened.
                        ActiveAndroid.setTransactionSuccessful();
                    }
                    finally
                    {
                        ActiveAndroid.endTransaction();
                    }
                }
                Intent intent = new Intent();
                intent.setClass(task.context, RechargeMoneyActivity.class);
                intent.putExtra("label", task.label);
                ((Activity)task.context).startActivity(intent);
            }else {
                // A non-"200" code skips the store and still opens the screen.
                Intent intent = new Intent();
                intent.setClass(task.context, RechargeMoneyActivity.class);
                intent.putExtra("label", task.label);
                ((Activity)task.context).startActivity(intent);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject response)
    {
        // A raw JSON reply also opens the screen and leaves the stored goods alone.
        Intent intent = new Intent();
        intent.setClass(task.context, RechargeMoneyActivity.class);
        intent.putExtra("label", task.label);
        ((Activity)task.context).startActivity(intent);
    }
}
