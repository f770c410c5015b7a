/*
 * Runs once when the application process starts. It publishes the instance through a static field
 * and AppHolder, then sets up image loading, with a downloader that turns a Map extra into request
 * headers. It starts the ORM and analytics libraries and fills AppConfig with the version code,
 * the manifest channel, the device id, the model and a signature. Only when the process name
 * matches the package name does it go on to initialize MessageNotifier. onTerminate disposes the
 * ORM.
 */
package com.game.hl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.game.hl.messaging.HttpHelper;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.AppInitializer;
import com.game.hl.utils.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.orm.ActiveAndroid;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

public class HaiLiaoApplication extends Application {
	/**
	 * Assigned in onCreate; null until then.
	 */
	public static Context appContext;

	private Activity currentActivity;

	/**
	 * Returns null until onCreate has set AppHolder.instance.
	 */
	public static HaiLiaoApplication getInstance() {
		return AppHolder.instance;
	}

	public void setCurrentActivity(Activity activity) {
		this.currentActivity = activity;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Both statics are set before any other initialization in this method, so code run from
		// the later init calls already sees them.
		appContext = this;
		AppHolder.instance = this;
		// The downloader sends a Map passed as extraForDownloader as request headers.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.imageDownloader(new BaseImageDownloader(this) {
					@Override
					protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
						HttpURLConnection conn = super.createConnection(url, extra);
						// A non-Map extra, including null, leaves the connection exactly as the
						// base class built it. For example, {"Cookie": "a=1"} adds the header
						// Cookie: a=1, and a null value would be sent as the text "null" through
						// String.valueOf.
						if (extra instanceof Map) {
							for (Map.Entry<?, ?> entry : ((Map<?, ?>) extra).entrySet()) {
								conn.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
							}
						}
						return conn;
					}
				}).build();
		// ImageLoader must be initialized with this configuration before any image is displayed
		// through it.
		ImageLoader.getInstance().init(config);
		AppInitializer.init(this);

		ActiveAndroid.initialize(this);
		TCAgent.init(this);
		/* 判断渠道 **/
		PackageManager packageManager = appContext.getPackageManager();
		ApplicationInfo applicationInfo;
		Object channel;
		try {
			applicationInfo = packageManager.getApplicationInfo(
					appContext.getPackageName(),
					PackageManager.GET_META_DATA);
			// A missing meta-data bundle or a missing "GETCHANNEL" key leaves channel null, which
			// later becomes an empty string.
			channel = applicationInfo != null && applicationInfo.metaData != null
					? applicationInfo.metaData.get("GETCHANNEL") : null;
		} catch (PackageManager.NameNotFoundException e) {
			// Looking up the app's own package should not fail, so a failure here stops startup
			// instead of continuing without a channel.
			throw new RuntimeException(
					"Could not read the name in the manifest file.", e);
		}

		/** 获取设备唯一标示和版本号 **/
		int verCode = 0;
		// Any failure is only logged, and verCode stays 0, so AppConfig.appVersion becomes "0".
		try {
			verCode = appContext.getPackageManager().getPackageInfo(
					appContext.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		AppConfig.appVersion = verCode + "";
		AppConfig.channel = channel != null ? channel.toString() : "";
		AppConfig.deviceId = tm.getDeviceId();
		AppConfig.deviceOs = Build.MODEL;
		AppConfig.validate = HttpHelper.buildSign();

		// Everything above runs in every process of the app, including service processes. The
		// returned name is compared case-insensitively with the package name, and a null name
		// counts as not being the main process.
		String processAppName = CommonUtils.getProcessName(this,
				android.os.Process.myPid());
		// 只在主进程中初始化
		if (processAppName == null
				|| !processAppName.equalsIgnoreCase(this.getPackageName())) {
			Log.e("HornbillApplication", "enter the service process!");
			return;
		}

		MessageNotifier.getInstance().init2(this, null);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Android calls onTerminate only in emulated process environments, so the disposal is not
		// reached on real devices.
		ActiveAndroid.dispose();
	}

}
