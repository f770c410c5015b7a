// Stand-in for the analytics SDK's TCAgent (vendor SDK, not served): records nothing, logs the
// calls.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class TCAgent {
	private static final String TAG = "TCAgent";

	private TCAgent() {
	}

	public static void init(Context context) {
		Log.d(TAG, "init");
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause " + activity.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId) {
		Log.d(TAG, "onEvent " + eventId);
	}
}
