/*
 * Installs itself as the process-wide handler for uncaught exceptions, then on a crash starts a
 * LogDeliveryThread, gathers package version and Build fields into a shared map, writes them with
 * the stack trace to a timestamped text file, zips every crash text file in that folder and hands
 * the zip to an upload task. init must run first: it sets the static appContext that
 * collectDeviceInfo and the upload use, and it records the previous default handler. After
 * handling, the crashing thread sleeps ten seconds and then kills the process.
 */
package com.game.hl.utils.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.game.hl.activity.BaseActivity;
import com.game.hl.messaging.AppActivityStack;
import com.game.hl.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录发送错误报告.
 * 
 */
@SuppressLint("SimpleDateFormat")
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static String logDir = "/sdcard/UploadAppError/log/";
	public final String uploadUrl = "http://logs.example/api/c/system/log";
	/**
	 * The single instance is built eagerly when the class loads, and the private constructor keeps
	 * callers on getInstance.
	 */
	private static CrashHandler instance = new CrashHandler();
	/**
	 * Set by init and read by the upload task. It must be a BaseActivity, because uploadOnUiThread
	 * casts it; if that cast fails inside sendCrashLogs, the catch there ends the step and no
	 * upload happens.
	 */
	static Context appContext;

	/**
	 * Filled by collectDeviceInfo and read by saveCrashLog. Entries stay between calls, so a later
	 * collection only overwrites keys with the same name.
	 */
	private final Map<String, String> extraInfo = new HashMap<String, String>();
	
	/**
	 * The handler that was installed before init, used only when handleException declines a
	 * throwable.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 调用客户端执行上传文件
	 * 
	 * @param file
	 */
	private static void uploadOnUiThread(final File file) {
		((BaseActivity) appContext).runOnUiThread(new LogUploadTask(file));
	}

	/**
	 * 
	 * @param log
	 *            可以是文件或文件夹
	 * @param dstUrl
	 *            上传的URL
	 */
	public static void sendCrashLogs(File log, String dstUrl) {
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMdd");
		List<File> fldst = new ArrayList<File>();
		// findFiles returns null after filling fldst, so this branch runs whenever the recursive
		// search of the log's folder completes. It collects only plain files whose name contains
		// "crash" in any case and ends exactly with ".txt", so the zip made below is never picked
		// up by a later search.
		if (LogFileFinder.findFiles(log.getParentFile(), "crash", ".txt", "3",
				fldst) == null) {
			Date curDate = new Date();
			String data = formatDate.format(curDate);
			try {
				if (!fldst.isEmpty()) {
					CommonUtils.log("i", "", "发错误日志到服务器----start");
					// There is one archive per day, named crash_ plus the yyyyMMdd date. A second
					// crash on the same day rewrites that archive with every crash text file
					// present at that time.
					final File flZip = new File(log.getParent() + "/crash_"
							+ data + ".zip");
					ZipUtils.zipFiles(fldst, flZip);
					// Activity.runOnUiThread runs the task at once when called on the main thread
					// and otherwise queues it, so a crash on the main thread starts the upload
					// synchronously here.
					uploadOnUiThread(flZip);
					// Activities are finished only after the upload task has been run or queued.
					AppActivityStack.getInstance().finishAllSafely();
					CommonUtils.log("i", "", "发错误日志到服务器----end");
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		
		// The delivery thread is started before device info is collected and the log is written,
		// so it runs alongside those steps.
		new LogDeliveryThread(this).start();

		// 收集设备参数信息
		collectDeviceInfo(appContext);
		// 保存日志文件
		saveCrashLog(ex);
		// Every non-null throwable counts as handled, so the previous handler is not called for a
		// real crash.
		return true;
	}

	/**
	 * 保存错误信息到文件中
	 * 
	 * @param ex
	 * @return 返回文件名称,便于将文件传送到服务器
	 */
	private String saveCrashLog(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		SimpleDateFormat formatDate = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		SimpleDateFormat formatDateDay = new SimpleDateFormat("yyyyMMdd");
		
		// Build.TIME is among the collected fields and holds a millisecond count. It is parsed
		// back to a long and written as yyyyMMddHHmmss in the device time zone instead of raw
		// digits.
		for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (key.equals("TIME"))
				sb.append(key + "="
						+ formatDate.format(new Date(Long.valueOf("" + value)))
						+ "\n");
			else
				sb.append(key + "=" + value + "\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		// printStackTrace already writes the Caused by sections. The loop then appends each
		// cause's own full trace after it, so causes appear more than once in the file.
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		String fileName = null;
		try {
			long timestamp = System.currentTimeMillis();
			String time = formatDateDay.format(new Date(timestamp));
			// The name uses the current millisecond, so each crash normally gets its own file;
			// append mode only matters if two crashes land in the same millisecond.
			fileName = "crash-" + System.currentTimeMillis() + ".txt";
			// Without mounted external storage nothing is written or sent and null is returned.
			// Any exception while writing or preparing the upload also yields null.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File dir = new File(logDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File crashfile = new File(logDir + fileName);
				if (!crashfile.exists())
					crashfile.createNewFile();
				FileOutputStream fos = new FileOutputStream(crashfile, true);
				try {
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
				// The upload step sees the complete file, because the stream is closed before this
				// call.
				sendCrashLogs(crashfile, uploadUrl);
			} else {
				fileName = null;
			}
		} catch (Exception e) {
			Log.e("CrashHandler", "an error occured while writing file...", e);
			fileName = null;
		}
		return fileName;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		appContext = context;
		// The previous handler has to be read before this object replaces it, otherwise
		// defaultHandler would refer to this handler.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 收集设备参数信息
	 * 
	 * @param ctx
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			// Only versionName and versionCode are kept; a missing versionName is stored as the
			// text "null".
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				extraInfo.put("versionName", versionName);
				extraInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("CrashHandler", "an error occured when collect package info",
					e);
		}
		// Every field declared in Build, including private ones made accessible, is read as a
		// static value. A field whose value is null or cannot be read throws inside the per-field
		// try, is logged, and the loop continues with the next field.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				extraInfo.put(field.getName(), field.get(null).toString());
				CommonUtils.log("i", "", field.getName() + " : "
						+ field.get(null), true);
			} catch (Exception e) {
				Log.e("CrashHandler",
						"an error occured when collect crash info", e);
			}
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null throwable. That case goes to the previous
		// handler if one exists, and otherwise falls into the same sleep-and-kill path as a real
		// crash.
		if (!handleException(ex) && defaultHandler != null) {
			// 如果自定义错误处理没有处理则交给系统来处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// 让程序有10s的时间处理错误
			try {
				// The crashing thread blocks for 10000 ms, so the delivery thread and any queued
				// upload can still run before the process ends.
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				CommonUtils.log("e", "", "error : " + e.getMessage());
			}
			// 退出程序
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}
}
