/*
 * Click handler set on BuyInfoPopup's whole content view. A tap that reaches it dismisses the
 * popup without telling any listener.
 */
package com.game.hl.popup;

import android.view.View;

class BuyInfoCloseClick implements View.OnClickListener{

	final BuyInfoPopup popup;
	
	BuyInfoCloseClick(BuyInfoPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
