package com.game.hl.app.util;

import android.content.Context;

import com.game.hl.app.crypto.PreferenceHelper;

/**
 * PreferenceHelper's store ("Mes", the app's PrefsUtil store) under the name StatsReporter uses.
 */
public class LocalStore extends PreferenceHelper {
	public static String get(String name, Context context) {
		return getString2(name, context);
	}
}
