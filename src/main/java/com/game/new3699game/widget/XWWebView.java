package com.game.new3699game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of the task-wall page that reports its scroll top, so the pull-to-refresh around it is
 * enabled only at the top.
 */
public class XWWebView extends WebView {

    public interface OnScrollListener {
        void onScroll(int top);
    }

    private OnScrollListener onScrollListener;

    public XWWebView(Context context) {
        super(context);
    }

    public XWWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) onScrollListener.onScroll(t);
    }
}
