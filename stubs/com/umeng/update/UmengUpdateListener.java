// Stand-in for the app-update service's UmengUpdateListener (vendor SDK, not served): receives
// the result of UmengUpdateAgent.update (0 update available, 1 no update, 3 time-out).
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
