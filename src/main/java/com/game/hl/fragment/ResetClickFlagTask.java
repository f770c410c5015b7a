/*
 * Timer task that clears OrderListFragment's static clickLocked flag, which ends the window opened
 * by a title tap.
 */
package com.game.hl.fragment;

import java.util.TimerTask;

class ResetClickFlagTask extends TimerTask {
		final ScrollToTopListener owner;

		ResetClickFlagTask(ScrollToTopListener pScrollToTopListener) {
			owner = pScrollToTopListener;
		}

		@Override
		public void run() {
			OrderListFragment.clickLocked = false;
		}
	}
