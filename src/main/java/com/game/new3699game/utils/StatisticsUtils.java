package com.game.new3699game.utils;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Page time statistics: onPageEvent marks a page shown, onEvent its end (the time shown is
 * logged); onFlush and onAppExit drop the open pages. Stands in for an analytics SDK.
 */
public class StatisticsUtils {
    private static final String TAG = "StatisticsUtils";
    private static final Map<String, Long> pageStart = new HashMap<>();

    public static synchronized void onPageEvent(Context context, String page) {
        pageStart.put(page, System.currentTimeMillis());
    }

    public static synchronized void onEvent(Context context, String page) {
        Long start = pageStart.remove(page);
        if (start != null) Log.d(TAG, page + " shown " + (System.currentTimeMillis() - start) + " ms");
    }

    public static synchronized void onFlush() {
        for (String page : pageStart.keySet().toArray(new String[0])) onEvent(null, page);
    }

    public static void onAppExit() {
        onFlush();
    }
}
