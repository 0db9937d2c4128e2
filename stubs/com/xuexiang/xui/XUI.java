// Stand-in for the XUI widget library (not served here): its init and the default typeface.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

public final class XUI {
    private static Application context;
    private static boolean debug;
    private static Typeface defaultTypeface;

    private XUI() {
    }

    public static void init(Application application) {
        context = application;
    }

    public static void debug(boolean isDebug) {
        debug = isDebug;
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("XUI.init was not called");
        return context;
    }

    /** The typeface set for XUI's text, or null when none is set. */
    public static Typeface getDefaultTypeface() {
        return defaultTypeface;
    }
}
