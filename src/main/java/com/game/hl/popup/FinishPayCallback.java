/*
 * Dismiss hook registered by FinishPayPopup. Its onDismissed body is empty, so closing runs
 * nothing extra.
 */
package com.game.hl.popup;

import com.game.hl.view.OnDismissedCallback;

class FinishPayCallback implements OnDismissedCallback{
	final FinishPayPopup popup;
	
	FinishPayCallback(FinishPayPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onDismissed() {

	}
}
