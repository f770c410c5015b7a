package com.game.hl.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.hl.HaiLiaoApplication;

/**
 * The app's one key-value store (preferences file "Mes", also read by PreferenceHelper). Prefs is
 * the same store under a second name, and the alias methods below are the same operations under
 * the names the callers use. A missing string reads as "", a missing flag as false.
 */
public class PrefsUtil {
	private static SharedPreferences preferences;

	public static void init(Context context) {
		if (preferences == null && context != null) {
			preferences = context.getApplicationContext().getSharedPreferences("Mes", Context.MODE_PRIVATE);
		}
	}

	private static SharedPreferences prefs() {
		init(HaiLiaoApplication.appContext);
		return preferences;
	}

	/**
	 * Stores by the value's runtime type, so a Boolean reads back through getBoolean and a Long
	 * through getLong. Any other value is stored as its text; null removes the key.
	 */
	public static void put(String key, Object value) {
		SharedPreferences.Editor editor = prefs().edit();
		if (value == null) {
			editor.remove(key);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			editor.putString(key, value.toString());
		}
		editor.apply();
	}

	public static void putString(String key, String value) {
		put(key, value);
	}

	public static void putValue(String key, Object value) {
		put(key, value);
	}

	public static void putBoolean(String key, boolean value) {
		put(key, value);
	}

	public static void putBoolean2(String key, boolean value) {
		put(key, value);
	}

	public static void setFlag(String key, boolean value) {
		put(key, value);
	}

	public static void putLong(String key, long value) {
		put(key, value);
	}

	/** The stored value as text, whatever its type; "" when the key is missing. */
	public static String getString(String key) {
		Object value = prefs().getAll().get(key);
		return value == null ? "" : value.toString();
	}

	public static String get(String key) {
		return getString(key);
	}

	public static String getValue(String key) {
		return getString(key);
	}

	public static boolean getBoolean(String key) {
		Object value = prefs().getAll().get(key);
		return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
	}

	public static boolean getFlag(String key) {
		return getBoolean(key);
	}

	public static boolean isFlagSet(String key) {
		return getBoolean(key);
	}

	public static long getLong(String key) {
		Object value = prefs().getAll().get(key);
		return value instanceof Number ? ((Number) value).longValue() : 0L;
	}

	public static boolean contains(String key) {
		return prefs().contains(key);
	}
}
