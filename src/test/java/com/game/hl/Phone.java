package com.game.hl;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * The device the app runs on, as a phone has it (robolectric.properties names this shadow for the
 * start and the tests): an IMEI, which Robolectric's phone lacks, and other apps installed beside
 * this one.
 */
@Implements(TelephonyManager.class)
public class Phone extends ShadowTelephonyManager {
    static final String IMEI = "860000000000011";

    @Implementation
    @Override
    protected String getDeviceId() {
        return IMEI;
    }

    /** Installs a few other apps on the device. */
    static void installApps() {
        for (String name : new String[] {"com.android.browser", "com.android.camera", "com.android.music", "com.android.calendar"}) {
            PackageInfo app = new PackageInfo();
            app.packageName = name;
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        }
    }
}
