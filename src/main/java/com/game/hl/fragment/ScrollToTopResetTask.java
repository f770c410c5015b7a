package com.game.hl.fragment;

import java.util.TimerTask;

class ScrollToTopResetTask extends TimerTask {
	private final ScrollToTopClickListener2 owner;

	ScrollToTopResetTask(ScrollToTopClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Runs on the Timer thread, not the UI thread.
		ServantChatFragment.sFlag = false;
	}

}
