// Stand-in for XUI's view helpers (not served here).
package com.xuexiang.xui.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setViewsFont(Typeface typeface, TextView... views) {
        for (TextView view : views) {
            if (view != null) view.setTypeface(typeface);
        }
    }
}
