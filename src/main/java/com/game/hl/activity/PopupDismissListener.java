/*
 * Dismisses the activity's noticeDialog when the attached view is clicked.
 */
package com.game.hl.activity;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {

	final LookServantInfoActivity activity;

	PopupDismissListener(LookServantInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.noticeDialog.dismiss();
	}

}
