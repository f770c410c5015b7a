/*
 * Male-button handler for FindRightPopup: it calls onMale when a listener is set, then always
 * dismisses the popup.
 */
package com.game.hl.popup;

import android.view.View;

class FindRightMaleClick implements View.OnClickListener {

	final FindRightPopup popup;
	
	FindRightMaleClick(FindRightPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		if (popup.listener != null) {
			popup.listener.onMale();
		}
		popup.dismiss();
	}

}
