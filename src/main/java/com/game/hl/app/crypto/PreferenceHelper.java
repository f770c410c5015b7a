/*
 * Reads and writes single values in the private shared-preferences file "Mes". Each call reopens
 * the file by name, so a value written by putBoolean is read back by getBoolean2 with the same
 * key.
 */
package com.game.hl.app.crypto;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
	public static String getString2(String name, Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("Mes", Context.MODE_PRIVATE);

		// A missing key reads as an empty string, so a stored empty string and no entry look the
		// same.
		return prefs.getString(name, "");
	}

	public static void putBoolean(String name, boolean bool, Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("Mes", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(name, bool);
		// commit writes synchronously and blocks until the value is stored.
		editor.commit();
	}

	public static boolean getBoolean2(String name, Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("Mes", Context.MODE_PRIVATE);

		return prefs.getBoolean(name, false);
	}
}
