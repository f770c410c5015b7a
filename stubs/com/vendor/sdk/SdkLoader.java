// Stand-in for a vendor SDK's loader (vendor SDK, not served): init does nothing.
package com.vendor.sdk;

import android.app.Activity;

public final class SdkLoader {
	private SdkLoader() {
	}

	public static void init(Activity activity) {
	}
}
