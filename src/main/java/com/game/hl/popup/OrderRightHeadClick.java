/*
 * Set on OrderRightPopup's head view. A click there only dismisses the popup and reports nothing.
 */
package com.game.hl.popup;

import android.view.View;

class OrderRightHeadClick implements View.OnClickListener {

	final OrderRightPopup popup;
	
	OrderRightHeadClick(OrderRightPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View arg0) {
		popup.dismiss();
	}

}
