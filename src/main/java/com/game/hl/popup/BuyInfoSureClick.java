/*
 * Confirm-button handler for BuyInfoPopup: it calls onSure when a listener is set, then always
 * dismisses the popup.
 */
package com.game.hl.popup;

import android.view.View;

class BuyInfoSureClick implements View.OnClickListener {

	final BuyInfoPopup popup;
	
	BuyInfoSureClick(BuyInfoPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		if (popup.listener != null) {
			popup.listener.onSure();
		}
		popup.dismiss();
	}

}
