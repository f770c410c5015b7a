/*
 * Called by LoverRedPacketPopup when sure is pressed with a non-zero amount.
 */
package com.game.hl.popup;

public interface OnConfirmListener {
	void onConfirm();
}
