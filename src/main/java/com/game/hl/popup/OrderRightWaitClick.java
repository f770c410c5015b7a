/*
 * Wait-row handler for OrderRightPopup: it calls onWaitSelected when a listener is set, then
 * always dismisses the popup.
 */
package com.game.hl.popup;

import android.view.View;

class OrderRightWaitClick implements View.OnClickListener {
	final OrderRightPopup popup;
	
	OrderRightWaitClick(OrderRightPopup popup){
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		if (popup.listener != null) {
			popup.listener.onWaitSelected();
		}
		popup.dismiss();
	}

}
