/*
 * Receives the chat info popup's choices: onSure from the sure button, and onAwhile from the
 * awhile button or a background tap.
 */
package com.game.hl.popup;

public interface ChatLookInfoListener {
	void onSure();
	void onAwhile();
}
