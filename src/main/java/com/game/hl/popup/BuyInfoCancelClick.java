/*
 * Cancel-button handler for BuyInfoPopup: it calls the listener's onCancel when one is set, then
 * always dismisses the popup.
 */
package com.game.hl.popup;

import android.view.View;

class BuyInfoCancelClick implements View.OnClickListener {

	final BuyInfoPopup popup;
	
	BuyInfoCancelClick(BuyInfoPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		if (popup.listener != null) {
			popup.listener.onCancel();
		}
		popup.dismiss();
	}

}
