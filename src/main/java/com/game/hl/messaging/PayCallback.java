/*
 * Receives the outcome of a payment started through PayManager.
 */
package com.game.hl.messaging;

public interface PayCallback {
    /**
     * 支付成功回调
     */
    public void onPaySuccess(String paySerial);

    /**
     * 支付失败回调
     */
    public void onPayFailure(String paySerial);
}
