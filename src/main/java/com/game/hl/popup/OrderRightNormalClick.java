/*
 * Normal-row handler for OrderRightPopup: it calls onNormalSelected when a listener is set, then
 * always dismisses the popup.
 */
package com.game.hl.popup;

import android.view.View;

class OrderRightNormalClick implements View.OnClickListener {
	final OrderRightPopup popup;
	
	OrderRightNormalClick(OrderRightPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		if (popup.listener != null) {
			popup.listener.onNormalSelected();
		}
		popup.dismiss();
	}

}
