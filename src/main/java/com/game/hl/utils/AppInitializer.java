package com.game.hl.utils;

import android.content.Context;

/**
 * Process start-up of the app's own helpers: opens the key-value store before any screen reads it.
 */
public class AppInitializer {
	public static void init(Context context) {
		PrefsUtil.init(context);
	}
}
