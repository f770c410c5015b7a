/*
 * Receives FinishPayPopup's outcomes: onSure from the sure button and onCancel from the cancel
 * button.
 */
package com.game.hl.popup;

public interface FinishPayListener {
	void onSure();
	void onCancel();
}
