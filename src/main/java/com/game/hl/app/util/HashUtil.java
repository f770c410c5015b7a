package com.game.hl.app.util;

import com.game.hl.app.crypto.Md5Hex;

/**
 * The digest HttpUtil signs its requests with: the lower-case hex MD5 of the sign source.
 */
public class HashUtil {
	public static String hash(String source) {
		return Md5Hex.md5Hex(source);
	}
}
