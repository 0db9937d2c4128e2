// Stand-in for XUtil's ActivityUtils (not served here): the app uses only the class itself (as a lock).
package com.xuexiang.xutil.app;

public final class ActivityUtils {
    private ActivityUtils() {
    }
}
