/*
 * Title click listener. The first click sets the activity's static loadingFlag and schedules its
 * reset two seconds later; a click while the flag is still set scrolls the list to the top.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.ListView;

import java.util.Timer;

class RecordGiftServantTitleClickListener implements View.OnClickListener {

	/**
	 * One daemon Timer thread is shared by every instance, so resets run off the main thread.
	 */
	private static final Timer sResetTimer = new Timer(true);

	final RecordGiftServantActivity activity;
	RecordGiftServantTitleClickListener(RecordGiftServantActivity activity) {
		this.activity = activity;
	}

	// a second click within two seconds scrolls the list back to the top
	@Override
	public void onClick(View view) {
		if (!RecordGiftServantActivity.loadingFlag) {
			RecordGiftServantActivity.loadingFlag = true;
			sResetTimer.schedule(new RecordGiftServantResetTask(this), 2000);
		} else {
			((ListView) activity.recordList.getRefreshableView()).setSelection(0);
		}
	}
}
