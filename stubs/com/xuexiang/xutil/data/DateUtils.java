// Stand-in for XUtil's date helpers (not served here).
package com.xuexiang.xutil.data;

public final class DateUtils {
    private DateUtils() {
    }

    /** The current time in milliseconds since the epoch. */
    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
