/*
 * When run, opens UserWalRecActivity from MyVipActivity and passes the goodId captured at
 * construction as the "good_id" extra.
 */
package com.game.hl.activity;

import android.content.Intent;

class OpenWalletRecordRunnable implements Runnable {
    
    final MyVipActivity activity;
    
    final String goodId;
    
    OpenWalletRecordRunnable(MyVipActivity activity, String goodId) {
        this.activity = activity;
        this.goodId = goodId;
    }

    @Override
	public void run() {
        Intent intent = new Intent(activity, UserWalRecActivity.class);
        intent.putExtra("good_id", goodId);
        activity.startActivity(intent);
    }
}
