/*
 * Timer task that clears RecordWealthServantActivity's static loadingFlag, closing the two-second
 * window opened by the title listener.
 */
package com.game.hl.activity;

import java.util.TimerTask;

class RecordWealthServantResetTask extends TimerTask {
	
	final RecordWealthServantTitleClickListener owner;
	RecordWealthServantResetTask(RecordWealthServantTitleClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		RecordWealthServantActivity.loadingFlag = false;
	}
}
