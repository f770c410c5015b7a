/*
 * Makes a double tap on the title bar scroll the order list to its first row. The first tap sets
 * the shared clickLocked flag and schedules ResetClickFlagTask two seconds later; a tap while the
 * flag is still set jumps to row 0.
 */
package com.game.hl.fragment;

import android.view.View;
import android.widget.ListView;

import java.util.Timer;

class ScrollToTopListener implements View.OnClickListener {
		/**
		 * Daemon timer shared by all instances, so pending resets do not keep the process alive.
		 */
		private static final Timer sResetTimer = new Timer(true);

		final OrderListFragment fragment;

		ScrollToTopListener(OrderListFragment pOrderListFragment) {
			fragment = pOrderListFragment;
		}

		@Override
		public void onClick(View v) {
			if (!OrderListFragment.clickLocked) {
				OrderListFragment.clickLocked = true;
				sResetTimer.schedule(new ResetClickFlagTask(this), 2000L);
			} else {
				((ListView) fragment.listView.getRefreshableView())
						.setSelection(0);
			}
		}

	}
