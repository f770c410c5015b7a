/*
 * Click handler on UserWalletActivity that opens RecordWealthUserActivity without finishing the
 * wallet activity.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;

class RecordClickListener implements View.OnClickListener {
	
	final UserWalletActivity activity;
	
	RecordClickListener(UserWalletActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent();
		 intent.setClass(activity, RecordWealthUserActivity.class);
		 activity.startActivity(intent);
	}
}
