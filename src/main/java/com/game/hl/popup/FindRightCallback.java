/*
 * Dismiss hook registered by FindRightPopup. Its onDismissed body is empty, so closing runs
 * nothing extra.
 */
package com.game.hl.popup;

import com.game.hl.view.OnDismissedCallback;

class FindRightCallback implements OnDismissedCallback {
	final FindRightPopup popup;
	
	FindRightCallback(FindRightPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onDismissed() {

	}
}
