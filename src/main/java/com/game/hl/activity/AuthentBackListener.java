/*
 * Click handler that closes AuthentActivity by finishing it, with no other cleanup.
 */
package com.game.hl.activity;

import android.view.View;

class AuthentBackListener implements View.OnClickListener {
	
	final AuthentActivity activity;
	
	AuthentBackListener(AuthentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
