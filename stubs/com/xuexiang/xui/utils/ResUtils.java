// Stand-in for XUI's resource helpers (not served here).
package com.xuexiang.xui.utils;

import android.content.Context;

import com.xuexiang.xui.XUI;

public final class ResUtils {
    private ResUtils() {
    }

    public static String[] getStringArray(int id) {
        return getStringArray(XUI.getContext(), id);
    }

    public static String[] getStringArray(Context context, int id) {
        return context.getResources().getStringArray(id);
    }
}
