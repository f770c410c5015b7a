/*
 * Click handler that only calls checkAllowedToChat on the activity; what follows is decided there.
 */
package com.game.hl.activity;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {

	final ChatActivity activity;

	ShowPanelClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.checkAllowedToChat();
	}

}
