package com.game.hl.utils;

/**
 * Result of an Alipay payment started through AliPayUtils: onConfirm when it was paid, onCancel
 * otherwise.
 */
public interface PayDialogCallback {
	void onConfirm();

	void onCancel();
}
