package com.renritec.wall.utils;

import android.util.Log;

/**
 * Task wall logging, off unless switched on.
 */
public class LogUtil {
    private static boolean SHOW = false;

    public static void setSHOW(boolean show) {
        SHOW = show;
    }

    public static void d(String tag, String msg) {
        if (SHOW) Log.d(tag, msg);
    }
}
