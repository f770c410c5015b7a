/*
 * Click listener that closes RecordWealthServantActivity by calling finish() on it when clicked.
 */
package com.game.hl.activity;

import android.view.View;

class RecordWealthServantBackListener implements View.OnClickListener {

	final RecordWealthServantActivity activity;
	RecordWealthServantBackListener(RecordWealthServantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
