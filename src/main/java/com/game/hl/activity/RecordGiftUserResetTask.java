/*
 * Timer task that clears RecordGiftUserActivity's static loadingFlag, closing the two-second
 * window opened by the title listener.
 */
package com.game.hl.activity;

import java.util.TimerTask;

class RecordGiftUserResetTask extends TimerTask {
	
	final RecordGiftUserTitleClickListener owner;
	RecordGiftUserResetTask(RecordGiftUserTitleClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		RecordGiftUserActivity.loadingFlag = false;
	}
}
