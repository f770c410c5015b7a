package com.game.hl.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the chat screens.
 */
public class DateFormatUtils {

	/**
	 * Remaining time as HH:mm:ss, e.g. 3725 gives "01:02:05". Zero or less gives "", which the
	 * countdown shows as time up.
	 */
	public static String formatDuration(long seconds) {
		if (seconds <= 0) {
			return "";
		}
		return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}

	/** Today's date in the given pattern, e.g. "yyyy-MM-dd". */
	public static String getCurrentDate(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	public static String formatNow(String pattern) {
		return getCurrentDate(pattern);
	}

	/** List label of a message time in milliseconds, as CommonUtils.formatMessageTime gives it. */
	public static String formatTime(long millis) {
		return CommonUtils.formatMessageTime(new Date(millis));
	}
}
