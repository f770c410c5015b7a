package com.game.hl;

import android.content.Context;

import java.io.File;

/**
 * Process-wide values: the device and app values HaiLiaoApplication and SplashActivity fill in,
 * which HttpHelper sends as headers, and the app's folders.
 */
public final class AppConfig {
	public static String appKey = "YOUR_APP_KEY";
	public static String appVersion;
	public static String channel;
	public static String deviceId;
	public static String deviceOs;
	/** MD5 sign from HttpHelper.buildSign, sent as the "validate" header. */
	public static String validate;
	/** The signed-in user id, kept in step by UserSession.setUserId. */
	public static String userId;
	/** Non-empty: the splash screen signs a new device in as a visitor (user/visitor). */
	public static String visitorKey = "YOUR_VISITOR_KEY";
	public static double latitude;
	public static double longitude;
	/** App id sent with the stats reports of StatsReporter. */
	public static final String statsAppId = "YOUR_STATS_APP_ID";

	public static String CACHE_DIR = "cache";
	public static String pictureDir = "picture";

	/**
	 * The folder name under the app's cache folder, created if needed. The path ends with "/", so a
	 * file name can be appended.
	 */
	public static String getCacheDir(Context context, String name) {
		return makeDir(new File(context.getCacheDir(), name));
	}

	/**
	 * The folder name under the app's external files folder (the internal one when there is no
	 * external storage), created if needed. The path ends with "/".
	 */
	public static String getStorageDir(Context context, String name) {
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		return makeDir(new File(base, name));
	}

	private static String makeDir(File dir) {
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}
}
