/*
 * Sure-button handler for ChatLookInfoPopup: it calls onSure when a listener is set, then always
 * dismisses the popup.
 */
package com.game.hl.popup;

import android.view.View;

class ChatLookInfoSureClick implements View.OnClickListener {

	final ChatLookInfoPopup popup;
	
	ChatLookInfoSureClick(ChatLookInfoPopup popup) {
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
