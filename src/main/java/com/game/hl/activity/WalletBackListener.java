/*
 * Click handler that closes UserWalletActivity by finishing it.
 */
package com.game.hl.activity;

import android.view.View;

class WalletBackListener implements View.OnClickListener {
	
	final UserWalletActivity activity;
	
	WalletBackListener(UserWalletActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
