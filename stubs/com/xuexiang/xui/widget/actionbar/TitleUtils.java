// Stand-in for XUI's title bar helpers (not served here).
package com.xuexiang.xui.widget.actionbar;

import android.view.View;
import android.view.ViewGroup;

public final class TitleUtils {
    private TitleUtils() {
    }

    /** Puts a new title bar with the title at the top of the group; its left side calls the listener. */
    public static TitleBar addTitleBar(ViewGroup group, String title, View.OnClickListener leftListener) {
        TitleBar bar = new TitleBar(group.getContext());
        bar.setTitle(title);
        bar.setLeftClickListener(leftListener);
        group.addView(bar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }
}
