/*
 * Receives the buy popup's two outcomes: onSure from the confirm button and onCancel from the
 * cancel button.
 */
package com.game.hl.popup;

public interface BuyInfoListener {
	void onSure();
	void onCancel();
}
