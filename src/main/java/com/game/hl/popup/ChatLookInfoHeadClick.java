/*
 * Set on ChatLookInfoPopup's whole content view. A tap there reports onAwhile, exactly like the
 * awhile button, then dismisses the popup.
 */
package com.game.hl.popup;

import android.view.View;

class ChatLookInfoHeadClick implements View.OnClickListener {

	final ChatLookInfoPopup popup;
	
	ChatLookInfoHeadClick(ChatLookInfoPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View arg0) {
		if (popup.listener != null) {
			popup.listener.onAwhile();
		}
		popup.dismiss();
	}

}
