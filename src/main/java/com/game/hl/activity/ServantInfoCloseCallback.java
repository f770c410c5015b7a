/*
 * Answers the close prompt, and both choices clear photoPanelOpen. Confirming also sets result
 * code 1 with an empty Intent and finishes the activity.
 */
package com.game.hl.activity;

import android.content.Intent;

import com.game.hl.popup.FinishPayListener;

class ServantInfoCloseCallback implements FinishPayListener {

	final LookServantInfoActivity activity;

	ServantInfoCloseCallback(LookServantInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSure() {
		activity.photoPanelOpen = false;
		Intent intent = new Intent();
		activity.setResult(1, intent);
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.photoPanelOpen = false;
	}

}
