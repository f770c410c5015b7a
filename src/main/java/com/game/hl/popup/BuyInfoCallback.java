/*
 * Dismiss hook registered by BuyInfoPopup. Its onDismissed body is empty, so closing the popup
 * runs nothing extra.
 */
package com.game.hl.popup;

import com.game.hl.view.OnDismissedCallback;

class BuyInfoCallback implements OnDismissedCallback{
	final BuyInfoPopup popup;
	
	BuyInfoCallback(BuyInfoPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onDismissed() {

	}
}
