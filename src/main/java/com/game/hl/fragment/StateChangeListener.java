/*
 * Maps the three status popup choices to the codes "1", "2" and "3". It calls updateStatus only
 * when the choice differs from the status already in UserSession, so picking the current status
 * sends no request.
 */
package com.game.hl.fragment;

import com.game.hl.core.UserSession;
import com.game.hl.popup.OrderRightListener;

class StateChangeListener implements OrderRightListener {
	final OrderListFragment fragment;

	StateChangeListener(OrderListFragment pOrderListFragment) {
		fragment = pOrderListFragment;
	}

	@Override
	public void onWaitSelected() {
		if (!UserSession.getInstance().getOnlineStatus().equals("1")) {
			fragment.updateStatus("1");
		}
	}

	@Override
	public void onNormalSelected() {
		if (!UserSession.getInstance().getOnlineStatus().equals("2")) {
			fragment.updateStatus("2");
		}
	}

	@Override
	public void onChatSelected() {
		if (!UserSession.getInstance().getOnlineStatus().equals("3")) {
			fragment.updateStatus("3");
		}
	}
}
