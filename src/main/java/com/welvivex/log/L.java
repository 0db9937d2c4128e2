package com.welvivex.log;

import android.util.Log;

/**
 * Debug logging of the support classes.
 */
public class L {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }
}
