/*
 * Single no-argument callback, onConfirm, for reacting to a confirmation.
 */
package com.game.hl.view;

public interface OnConfirmListener {
    void onConfirm();
}
