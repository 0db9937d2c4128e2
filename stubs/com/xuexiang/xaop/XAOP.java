// Stand-in for the XAOP aspect library (not served here): its init, debug switch and the listener for
// denied permissions.
package com.xuexiang.xaop;

import android.app.Application;

import java.util.List;

public final class XAOP {
    private static Application context;
    private static boolean debug;
    private static OnPermissionDeniedListener permissionDeniedListener;

    private XAOP() {
    }

    public static void init(Application application) {
        context = application;
    }

    public static void debug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setOnPermissionDeniedListener(OnPermissionDeniedListener listener) {
        permissionDeniedListener = listener;
    }

    public static OnPermissionDeniedListener getOnPermissionDeniedListener() {
        return permissionDeniedListener;
    }

    public interface OnPermissionDeniedListener {
        void onPermissionDenied(List<String> permissionsDenied);
    }
}
