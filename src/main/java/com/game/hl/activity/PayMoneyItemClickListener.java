/*
 * Cell click in PayMoneyActivity's option grid. It logs an analytics event named after the option,
 * then asks the activity to apply for a chat with targetUserId, using the option at this position
 * and mode "1".
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.utils.CommonUtils;

class PayMoneyItemClickListener implements View.OnClickListener {
        final int position;
        final PayMoneyAdapter adapter;

        PayMoneyItemClickListener(PayMoneyAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        public void onClick(View v) {
            CommonUtils.trackEvent(BaseActivity.mContext, "点击匿名" + this.adapter.items.get(this.position).name);
            adapter.activity.applyChat(adapter.activity.targetUserId, adapter.activity.adapter.items.get(position), "1");
        }
    }
