// Stand-in for the app-update service's UmengDialogButtonListener (vendor SDK, not served); the
// app only passes null.
package com.umeng.update;

public interface UmengDialogButtonListener {
}
