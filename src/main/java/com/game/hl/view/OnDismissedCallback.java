/*
 * No-argument callback that PopupDismissListener invokes when a BasePopupWindow closes.
 */
package com.game.hl.view;

public interface OnDismissedCallback {

	void onDismissed();
}
