/*
 * Static helpers used across the app: dp and screen-size math, input checks, toasts, chat message
 * time labels and summaries, logging, and session teardown. The progress-dialog calls share the
 * static progressDialog field with a 30-second timeout posted on a Handler. showProgress replaces
 * any showing dialog and schedules DialogDismissThread; dismissProgress clears the field and
 * cancels that timeout. formatMessageTime tests today, then yesterday, then the current year,
 * using the day ranges built here. fetchQuestions and fetchVipQuestions send a QuestionsReq
 * through RequestHelper and pass the reply to IssueSyncCallback or IssueVipSyncCallback, which
 * store the questions.
 */
package com.game.hl.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.TimeInfo;
import com.game.hl.R;
import com.game.hl.app.view.LeCustomProgressDialog;
import com.game.hl.core.ChatContact;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.QuestionsResp;
import com.game.hl.entity.requestBean.QuestionsReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.view.normal.PromptDialog;
import com.google.gson.Gson;
import com.orm.query.Delete;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CommonUtils {

	/**
	 * The current progress dialog, or null. DialogDismissThread reads it directly when the timeout
	 * fires.
	 */
	static LeCustomProgressDialog progressDialog = null;
	/**
	 * Created during class loading, so it is bound to the Looper of the thread that first touches
	 * CommonUtils, and the timeout runs on that thread.
	 */
	private static Handler handler = new Handler();
	/**
	 * Never started as a thread. It is posted to handler as a Runnable, so its run() executes on
	 * the handler's thread.
	 */
	private static Thread dismissTask = new DialogDismissThread();

	// 通用类

	public static boolean clearTable(Class objClass) {
		boolean isSuccess = false;
		try {
			Delete delete = new Delete();
			// Deletes every row of the table mapped to objClass. The method returns true only when
			// this does not throw.
			delete.from(objClass).execute();

			isSuccess = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	public static boolean isBlank(final String string) {
		// Whitespace and the literal text "null" count as blank, so "  null " returns true.
		return string == null || string.trim().equals("")
				|| string.trim().equals("null");
	}

	public static int dpToPx(Context context, float dp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The +0.5 rounds halves up for positive values: 7dp at density 1.5 is 10.5 and becomes
		// 11. For negative input the cast truncates toward zero, so -7 gives -10.
		return (int) (dp * metrics.density + 0.5f);
	}

	public static int dpToPxRounded(Context context, int dp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Rounds away from zero on both sides: -7dp at density 1.5 gives -10.5 - 0.5 = -11.
		return (int) (dp * metrics.density + (dp >= 0 ? 0.5f : -0.5f));
	}

	public static LinearLayout.LayoutParams getDialogLayoutParams(
			Context context) {
		// The width is 90% of the screen, for example 972 on a 1080-pixel screen, and the height
		// wraps its content.
		return new LinearLayout.LayoutParams(
				(int) (getScreenWidth(context) * 0.9),
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	public static String getProcessName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Scans the running processes for this pid. It returns null when no process matches or
		// when the matching one is skipped.
		List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
		PackageManager pm = context.getPackageManager();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = i.next();
			try {
				if (info.pid == pid) {
					// Skips processes whose application info cannot be resolved
					pm.getApplicationLabel(pm.getApplicationInfo(
							info.processName,
							PackageManager.GET_META_DATA));
					return info.processName;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	public static int getScreenHeight(Context context) {
		// Returns 0 if reading the display metrics throws.
		int h = 0;
		try {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			h = metrics.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return h;
	}

	public static int getScreenWidth(Context context) {
		int w = 0;
		try {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			w = metrics.widthPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return w;
	}

	public static boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Returns false for a null context or when there is no active network.
			NetworkInfo networkinfo = manager.getActiveNetworkInfo();
			if (networkinfo != null) {
				return networkinfo.isAvailable();
			}
		}
		return false;
	}

	public static boolean isPhoneNumber(String phone) {
		// Only requires exactly 11 characters, counted before trimming; the characters themselves
		// are not examined. Whitespace-only text is rejected.
		if (phone == null || phone.trim().toString().equals("")
				|| phone.length() != 11) {
			return false;
		} else {
			return true;
		}
	}

	public static boolean isValidPassword(String pass) {
		if (pass == null || pass.trim().toString().equals("")
				|| pass.length() < 6 || pass.length() > 12) {
			return false;
		} else {
			return true;
		}
	}

	public static void showToast(Context context, String text) {
		if (text == null || text.equals("")) {
			return;
		}
		// A duration of 0 is Toast.LENGTH_SHORT.
		Toast.makeText(context, text, 0).show();
	}

	public static void showToastRes(Context context, int id) {
		Toast.makeText(context, id, 0).show();
	}

	/**
	 * Builds a new dialog with this context and cancelable flag each time. A previously tracked
	 * dialog that is still showing is dismissed.
	 */
	public static void showProgress(Context context, boolean cancelable) {
		try {
			// The field is cleared before dismiss, so the old dialog is dropped even if dismiss
			// throws.
			if (progressDialog != null && progressDialog.isShowing()) {
				LeCustomProgressDialog old = progressDialog;
				progressDialog = null;
				try {
					old.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			progressDialog = LeCustomProgressDialog.createDialog(context,
					cancelable);
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posted on every call, even if showing failed. Repeated calls queue extra posts of the
		// same Runnable; removeCallbacks in dismissProgress cancels all of them.
		handler.postDelayed(dismissTask, 30000);
	}

	public static void showLoading(Context context) {
		showProgress(context, true);
	}

	public static void dismissProgress() {
		try {
			if (progressDialog != null) {
				// Order matters here: clear the field, cancel the pending timeout, then dismiss.
				// This way a timeout that is already running sees null and does nothing.
				LeCustomProgressDialog dialog = progressDialog;
				progressDialog = null;
				handler.removeCallbacks(dismissTask);
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatMessageTime(final Date date) {
		String pattern;
		final long timestamp = date.getTime();
		// For today, the label follows the hour: 0–6 early morning, 7–11 morning, 12 noon, 13–17
		// afternoon, 18–23 evening. These patterns use the 12-hour hh, so 19:05 prints as evening
		// 07:05. All other cases use the 24-hour HH.
		if (CommonUtils.isToday(timestamp)) {
			final Calendar c = GregorianCalendar.getInstance();
			c.setTime(date);
			final int hour = c.get(Calendar.HOUR_OF_DAY);
			if (hour > 17) {
				pattern = "晚上 hh:mm";
			} else if (hour >= 0 && hour <= 6) {
				pattern = "凌晨 hh:mm";
			} else if (hour == 12) {
				pattern = "中午 hh:mm";
			} else if (hour > 12 && hour <= 17) {
				pattern = "下午 hh:mm";
			} else {
				pattern = "上午 hh:mm";
			}
		} else if (CommonUtils.isYesterday(timestamp)) {
			pattern = "昨天 HH:mm";
		} else if (CommonUtils.isSameYear(timestamp)) {
			pattern = "M月d日 HH:mm";
		} else {
			pattern = "yyyy年M月d日 HH:mm";
		}
		final SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.CHINA);
		return df.format(date);
	}

	private static boolean isSameYear(final long timestamp) {
		final long now = System.currentTimeMillis();
		final Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(now);
		final int nowYear = cal.get(Calendar.YEAR);

		final Calendar targetCal = Calendar.getInstance();
		targetCal.setTimeInMillis(timestamp);
		final int targetYear = targetCal.get(Calendar.YEAR);

		return nowYear == targetYear;
	}

	private static boolean isToday(final long timestamp) {
		final TimeInfo ti = getTodayRange();
		// Both bounds are strict. A timestamp at exactly 00:00:00.000 today matches neither this
		// check nor isYesterday, so it is formatted with the date pattern.
		return timestamp > ti.getStartTime() && timestamp < ti.getEndTime();
	}

	/**
	 * Builds the range from 00:00:00.000 to 23:59:59.999 of the current day in the default time
	 * zone, using two separate Calendar instances.
	 */
	public static TimeInfo getTodayRange() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		long todayBegin = cal.getTime().getTime();

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss S");
		cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);
		long todayEnd = cal.getTime().getTime();

		TimeInfo ti = new TimeInfo();
		ti.setStartTime(todayBegin);
		ti.setEndTime(todayEnd);
		return ti;
	}

	private static boolean isYesterday(final long timestamp) {
		final TimeInfo ti = getYesterdayRange();
		return timestamp > ti.getStartTime() && timestamp < ti.getEndTime();
	}

	public static TimeInfo getYesterdayRange() {
		Calendar cal = Calendar.getInstance();
		// Moves back one calendar day first, so the range is handled correctly across month and
		// year boundaries.
		cal.add(Calendar.DATE, -1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		long todayBegin = cal.getTime().getTime();

		cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);
		long todayEnd = cal.getTime().getTime();

		TimeInfo ti = new TimeInfo();
		ti.setStartTime(todayBegin);
		ti.setEndTime(todayEnd);
		return ti;
	}

	static String getStringRes(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	public static String getMessageSummary(EMMessage message, Context context) {
		String result = null;
		// Image and voice messages map to localized labels and text messages to their body text.
		// Any other type prints to stderr and yields "".
		switch (message.getType()) {
		case IMAGE:
			result = getStringRes(context, R.string.picture);
			break;
		case VOICE:
			result = getStringRes(context, R.string.voice);
			break;
		case TXT:
			result = ((TextMessageBody) message.getBody()).getMessage();
			break;
		default:
			System.err.println("error, unknow type");
			result = "";
			break;
		}

		return result;
	}

	/**
	 * The context must be an Activity, because the cast fails otherwise. The dialog is then built
	 * on its UI thread.
	 */
	public static void showChatServerError(Context context) {
		((Activity) context).runOnUiThread(new ChatServerErrorRunnable(context));
	}

	/**
	 * Clears five session fields, empties the ChatContact table and calls logout2 before showing
	 * the dialog. Its button goes through ReloginClickListener back to SplashActivity.
	 */
	public static void forceLogout(Context context) {
		UserSession.getInstance().setUsername("");
		UserSession.getInstance().setPassword("");
		UserSession.getInstance().setUserId("");
		UserSession.getInstance().setToken("");
		UserSession.getInstance().setUserType("");

		CommonUtils.clearTable(ChatContact.class);
		MessageNotifier.getInstance().logout2();
		PromptDialog nameChangeDg = new PromptDialog(context, "提示",
				"该账号在其它地方登录或被禁言。请联系管理。");
		nameChangeDg.setSureText("确定");
		nameChangeDg.setSureListener(new ReloginClickListener(nameChangeDg,
				context));
		nameChangeDg.show();
	}

	public static void clearUserSession() {
		UserSession.getInstance().setUsername("");
		UserSession.getInstance().setPassword("");
		UserSession.getInstance().setUserId("");
		UserSession.getInstance().setToken("");
		UserSession.getInstance().setUserType("");
		// Unlike forceLogout, this also clears the new, state and needLogin flags. It then resets
		// the matching preference and the notification settings.
		UserSession.getInstance().setNew("");
		UserSession.getInstance().setState("");
		UserSession.getInstance().setNeedLogin("");

		PrefsUtil.putBoolean2("matching", false);
		configureChatNotifications();
	}

	public static void configureChatNotifications() {
		// Vibrate, sound and speaker are set both in the session and in the chat options. The
		// accept flags are set only in the session.
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		UserSession.getInstance().setShake(true);
		options.setNoticedByVibrate(true);
		UserSession.getInstance().setWaring(true);
		options.setNoticeBySound(true);
		UserSession.getInstance().setSpeaker(true);
		options.setUseSpeaker(true);
		UserSession.getInstance().setAcceptShake(true);
		UserSession.getInstance().setAcceptSpeaker(true);
	}

	public static void log(String type, String TAG, Object msg, Object... objArr) {
		if (TAG == null || TAG.equals("")) {
			// A null or empty tag falls back to "upload". Adding "" turns a null msg into the text
			// "null".
			TAG = "upload";
		}
		msg = msg + "";
		// A single Boolean extra argument switches the output on or off
		boolean printSystemOut = true;
		if (objArr.length == 1) {
			// A single extra argument must be a Boolean, or the cast throws. Two or more extras
			// are ignored and printing stays on.
			printSystemOut = (Boolean) objArr[0];
		}
		// type must not be null. The match ignores case, and unknown letters log at info level.
		type = type.toLowerCase();
		if (printSystemOut) {
			if (type.equals("i")) {
				Log.i(TAG, msg.toString());
			} else if (type.equals("d")) {
				Log.d(TAG, msg.toString());
			} else if (type.equals("e")) {
				Log.e(TAG, msg.toString());
			} else if (type.equals("v")) {
				Log.v(TAG, msg.toString());
			} else if (type.equals("w")) {
				Log.w(TAG, msg.toString());
			} else {
				Log.i(TAG, msg.toString());
			}
		}

	}

	public static List<String> parseList(Gson gson, String json) {
		List<String> list = null;
		if (gson != null) {
			// Returns null when gson is null; the result has the element types that the Gson token
			// yields.
			list = gson.fromJson(json, new MessageListTypeToken().getType());
		}
		return list;
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static void trackEvent(Context context, String eventId) {
		TCAgent.onEvent(context, eventId);
	}

	public static void fetchQuestions(String uptime, final Context context) {
		// Sends the uptime with "1" and lets IssueSyncCallback store the reply. fetchVipQuestions
		// sends "2" and uses IssueVipSyncCallback instead.
		RequestHelper.getInstance().send(context,
				new QuestionsReq(uptime, "1"), QuestionsResp.class,
				new IssueSyncCallback(context));
	}
	
	public static void fetchVipQuestions(String uptime, final Context context) {
		RequestHelper.getInstance().send(context,
				new QuestionsReq(uptime, "2"), QuestionsResp.class,
				new IssueVipSyncCallback(context));
	}
}
