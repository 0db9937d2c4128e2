// Stand-in for XUtil's click helpers (not served here): "press back again to exit".
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {
    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * A second call within intervalMillis of the first calls onExit; otherwise onRetry is called
     * (and the time is kept for the next call).
     */
    public static void exitBy2Click(long intervalMillis, OnClick2ExitListener listener) {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClickTime;
        if (lastClickTime != 0 && elapsed >= 0 && elapsed <= intervalMillis) {
            lastClickTime = 0;
            listener.onExit();
        } else {
            lastClickTime = now;
            listener.onRetry();
        }
    }

    public interface OnClick2ExitListener {
        /** The first press: ask for another one. */
        void onRetry();

        /** The second press in time: exit. */
        void onExit();
    }
}
