/*
 * Chat-row handler for OrderRightPopup: it calls onChatSelected when a listener is set, then
 * always dismisses the popup.
 */
package com.game.hl.popup;

import android.view.View;

class OrderRightChatClick implements View.OnClickListener {
	final OrderRightPopup popup;
	
	
	OrderRightChatClick(OrderRightPopup popup){
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		if (popup.listener != null) {
			popup.listener.onChatSelected();
		}
		popup.dismiss();
	}

}
