/*
 * Dismiss hook registered by ChatLookInfoPopup. Its onDismissed body is empty, so closing runs
 * nothing extra.
 */
package com.game.hl.popup;

import com.game.hl.view.OnDismissedCallback;

class ChatLookInfoCallback implements OnDismissedCallback {
	final ChatLookInfoPopup popup;
	
	ChatLookInfoCallback(ChatLookInfoPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onDismissed() {

	}


}
