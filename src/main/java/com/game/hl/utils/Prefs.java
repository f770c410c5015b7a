package com.game.hl.utils;

/**
 * The same store as PrefsUtil under the name most screens use; every method is PrefsUtil's.
 */
public class Prefs extends PrefsUtil {
	/** Display size in pixels, recorded by MainActivity. */
	public static int screenWidth;
	public static int screenHeight;
}
