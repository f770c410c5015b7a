/*
 * Click listener that closes RecordGiftUserActivity by calling finish() on it.
 */
package com.game.hl.activity;

import android.view.View;

class RecordGiftUserBackListener implements View.OnClickListener {

	final RecordGiftUserActivity activity;
	RecordGiftUserBackListener(RecordGiftUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
