/*
 * Timer task that clears ServantChatFragment.sFlag, closing the two-second double-tap window.
 */
package com.game.hl.fragment;

import java.util.TimerTask;

class ScrollToTopResetTask extends TimerTask {
	private final ServantChatScrollToTopClickListener owner;

	ScrollToTopResetTask(ServantChatScrollToTopClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		ServantChatFragment.sFlag = false;
	}

}
