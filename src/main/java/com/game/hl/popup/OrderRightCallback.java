/*
 * Dismiss hook registered by OrderRightPopup. Its onDismissed body is empty, so closing runs
 * nothing extra.
 */
package com.game.hl.popup;

import com.game.hl.view.OnDismissedCallback;

class OrderRightCallback implements OnDismissedCallback {
	final OrderRightPopup popup;
	
	OrderRightCallback(OrderRightPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onDismissed() {
		
	}
}
