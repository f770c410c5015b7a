// Stand-in for the ORM's com.orm.util.Log (ActiveAndroid's API under com.orm; not served):
// the library's log helper, writing to android.util.Log.
package com.orm.util;

public final class Log {
	private Log() {
	}

	public static int d(String tag, String msg) {
		return android.util.Log.d(tag, msg);
	}

	public static int i(String tag, String msg) {
		return android.util.Log.i(tag, msg);
	}
}
