// Stand-in for the app-update service's UmengDownloadListener (vendor SDK, not served); the app
// only passes null.
package com.umeng.update;

public interface UmengDownloadListener {
}
