package com.game.hl.app.util;

import com.game.hl.app.crypto.AesUrlCipher;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * Encrypts the signed query string of HttpUtil: AesUrlCipher's AES, Base64 and URL encoding.
 */
public class PayloadEncoder extends AesUrlCipher {
	public PayloadEncoder() throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException {
		super();
	}

	public String encode(String payload) throws UnsupportedEncodingException, GeneralSecurityException {
		return encrypt(payload);
	}
}
