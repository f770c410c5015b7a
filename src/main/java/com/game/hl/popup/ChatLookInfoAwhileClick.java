/*
 * Handler for ChatLookInfoPopup's awhile button: it calls the listener's onAwhile when one is set,
 * then always dismisses the popup.
 */
package com.game.hl.popup;

import android.view.View;

class ChatLookInfoAwhileClick implements View.OnClickListener {

	final ChatLookInfoPopup popup;
	
	ChatLookInfoAwhileClick(ChatLookInfoPopup popup){
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		if (popup.listener != null) {
			popup.listener.onAwhile();
		}
		popup.dismiss();
	}

}
