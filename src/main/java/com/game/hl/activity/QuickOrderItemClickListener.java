/*
 * Cell click in QuickOrderActivity's grid. It logs an analytics event named after the option, then
 * calls applyQuickChat with "0", the option's id and mode "3".
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.utils.CommonUtils;

class QuickOrderItemClickListener implements View.OnClickListener {
    final int position;
    final QuickOrderAdapter adapter;

    QuickOrderItemClickListener(QuickOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        CommonUtils.trackEvent(this.adapter.activity, "点击匿名" + this.adapter.items.get(this.position).name);
        this.adapter.activity.applyQuickChat("0", adapter.items.get(this.position).id, "3");
    }
}
