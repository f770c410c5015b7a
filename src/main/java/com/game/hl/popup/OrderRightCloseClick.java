/*
 * Set on OrderRightPopup's content view. A tap there only dismisses the popup, with no listener
 * call.
 */
package com.game.hl.popup;

import android.view.View;

class OrderRightCloseClick implements View.OnClickListener {
	final OrderRightPopup popup;
	
	OrderRightCloseClick(OrderRightPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
