/*
 * Set on FindRightPopup's head view. A click there only dismisses the popup and reports nothing to
 * the listener.
 */
package com.game.hl.popup;

import android.view.View;

class FindRightHeadClick implements View.OnClickListener {

	final FindRightPopup popup;
	
	FindRightHeadClick(FindRightPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View arg0) {
		popup.dismiss();		
	}

}
