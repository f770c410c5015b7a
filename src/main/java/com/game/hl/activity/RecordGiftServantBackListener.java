/*
 * Click listener that closes RecordGiftServantActivity by calling finish() on it.
 */
package com.game.hl.activity;

import android.view.View;

class RecordGiftServantBackListener implements View.OnClickListener {

	final RecordGiftServantActivity activity;
	RecordGiftServantBackListener(RecordGiftServantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
