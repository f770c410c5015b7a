/*
 * Keeps the popup's sum label in step with the count field, showing ten units for each unit typed.
 */
package com.game.hl.popup;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LoverSumWatcher implements TextWatcher {

	final LoverRedPacketPopup popup;
	
	LoverSumWatcher(LoverRedPacketPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Empty input shows 0 directly instead of trying to parse an empty string.
		if(TextUtils.isEmpty(s.toString())){
     		popup.sumText.setText("赠送红包："+ 0 + "真心");
	   	} else {
	   		// This reads the field's text rather than s and multiplies it by 10; for example,
	   		// typing 3 shows 30 in the label.
	   		popup.sumText.setText("赠送红包："+ 10*Integer.parseInt(popup.sumEdit.getText().toString()) + "真心");
	   	}	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
