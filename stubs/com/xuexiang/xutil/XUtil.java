// Stand-in for the XUtil utility library (not served here): holds the application context for its helpers.
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

public final class XUtil {
    private static Application context;
    private static boolean debug;

    private XUtil() {
    }

    public static void init(Application application) {
        context = application;
    }

    public static void debug(boolean isDebug) {
        debug = isDebug;
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("XUtil.init was not called");
        return context;
    }
}
