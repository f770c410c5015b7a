/*
 * Row click on RechargeActivity's goods list. It logs an analytics event naming the good, then
 * opens UserWalRecActivity with that good's id under good_id.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.game.hl.entity.reponseBean.Good;
import com.game.hl.utils.CommonUtils;

class RechargeItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeActivity activity;

    RechargeItemClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The return value is discarded; the lookups below fetch and cast the item again.
        this.activity.goodsAdapter.getItem(position);
        CommonUtils.trackEvent(this.activity, "点击充值" + ((Good) this.activity.goodsAdapter.getItem(position)).name + "按钮");
        Intent localIntent = new Intent(this.activity, UserWalRecActivity.class);
        localIntent.putExtra("good_id", ((Good) this.activity.goodsAdapter.getItem(position)).id);
        this.activity.startActivity(localIntent);
    }
}
