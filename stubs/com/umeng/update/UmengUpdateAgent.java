// Stand-in for the app-update service's UmengUpdateAgent (vendor SDK, not served). There is no
// update server: update(context) reports "no update" (status 1, no response) on the main thread
// to the listener set at that moment, as the real check answers after the caller has set it.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {
	private static final int STATUS_NO_UPDATE = 1;
	private static UmengUpdateListener sUpdateListener;

	private UmengUpdateAgent() {
	}

	public static void setAppkey(String appkey) {
	}

	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean updateAutoPopup) {
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		sUpdateListener = listener;
	}

	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				UmengUpdateListener listener = sUpdateListener;
				if (listener != null) {
					listener.onUpdateReturned(STATUS_NO_UPDATE, null);
				}
			}
		});
	}

	/** Would show the update's dialog; there is never an update to show. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
