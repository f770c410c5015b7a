// Stand-in for the IM SDK date helper: two message times are close when under 30 s apart.
package com.easemob.util;

public class DateUtils {
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < 30000L;
    }
}
