/*
 * Set on FinishPayPopup's content view. A tap there only dismisses the popup and tells no
 * listener.
 */
package com.game.hl.popup;

import android.view.View;

class FinishPayCloseClick implements View.OnClickListener{

	final FinishPayPopup popup;
	
	FinishPayCloseClick(FinishPayPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
