/*
 * Receives the row chosen in OrderRightPopup: chat, normal or wait.
 */
package com.game.hl.popup;

public interface OrderRightListener {
	public void onChatSelected();
	public void onNormalSelected();
	public void onWaitSelected();
}
