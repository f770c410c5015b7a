/*
 * Female-button handler for FindRightPopup: it calls onFemale when a listener is set, then always
 * dismisses the popup.
 */
package com.game.hl.popup;

import android.view.View;

class FindRightFemaleClick implements View.OnClickListener {

	final FindRightPopup popup;
	
	FindRightFemaleClick(FindRightPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		if (popup.listener != null) {
			popup.listener.onFemale();
		}
		popup.dismiss();
	}

}
