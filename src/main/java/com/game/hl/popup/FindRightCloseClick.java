/*
 * Set on FindRightPopup's content view. A tap there only dismisses the popup, with no listener
 * call.
 */
package com.game.hl.popup;

import android.view.View;

class FindRightCloseClick implements View.OnClickListener{

	final FindRightPopup popup;
	
	FindRightCloseClick(FindRightPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
