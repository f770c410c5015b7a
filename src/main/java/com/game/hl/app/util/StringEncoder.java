package com.game.hl.app.util;

import com.game.hl.codec.Base64Codec;

import java.io.UnsupportedEncodingException;

/**
 * Last step of HttpUtil's payload: the UTF-8 bytes of the encrypted text in Base64.
 */
public class StringEncoder {
	public static String encode(String text) throws UnsupportedEncodingException {
		return Base64Codec.encode(text.getBytes("UTF-8"));
	}
}
