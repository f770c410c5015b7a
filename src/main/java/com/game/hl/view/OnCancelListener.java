/*
 * Single no-argument callback, onCancel, for reacting to a cancellation.
 */
package com.game.hl.view;

public interface OnCancelListener {
	void onCancel();
}
