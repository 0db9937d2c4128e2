/*
 * Holds the Application passed to `init`, which `getApplication` returns to the rest of the task
 * wall code; before `init` it returns null. Also provides argument checks that throw on null or
 * empty input.
 */
package com.renritec.wall.utils;

import android.app.Application;
import android.text.TextUtils;

/**
 * Argument checks and the application the task wall runs in.
 */
public class Utils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) throw new NullPointerException(message);
    }

    public static void checkNotEmpty(String text, String message) {
        if (TextUtils.isEmpty(text)) throw new IllegalArgumentException(message);
    }

    /** The text, or "" for null. */
    public static String getNotNull(String text) {
        return text == null ? "" : text;
    }

    public static boolean isHttp(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
