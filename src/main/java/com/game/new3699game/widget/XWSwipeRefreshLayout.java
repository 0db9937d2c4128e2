package com.game.new3699game.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh around the task-wall WebView; the page enables it only while scrolled to the top.
 */
public class XWSwipeRefreshLayout extends SwipeRefreshLayout {

    public XWSwipeRefreshLayout(Context context) {
        super(context);
    }

    public XWSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
