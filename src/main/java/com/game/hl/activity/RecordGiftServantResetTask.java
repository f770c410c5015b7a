/*
 * Timer task that clears RecordGiftServantActivity's static loadingFlag, closing the two-second
 * window opened by the title listener.
 */
package com.game.hl.activity;

import java.util.TimerTask;

class RecordGiftServantResetTask extends TimerTask {
	
	final RecordGiftServantTitleClickListener owner;
	RecordGiftServantResetTask(RecordGiftServantTitleClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		RecordGiftServantActivity.loadingFlag = false;
	}
}
