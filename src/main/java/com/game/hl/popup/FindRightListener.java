/*
 * Receives the gender filter choice from FindRightPopup: onMale or onFemale.
 */
package com.game.hl.popup;

public interface FindRightListener {
	public void onMale();
	public void onFemale();
}
