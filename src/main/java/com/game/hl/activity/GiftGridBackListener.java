/*
 * Click handler that closes the gift grid activity, for the back control it is set on.
 */
package com.game.hl.activity;

import android.view.View;

class GiftGridBackListener implements View.OnClickListener {
	final GiftGridActivity activity;

	GiftGridBackListener(GiftGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
