/*
 * A WebView subclass whose three constructors pass their context through wrapContext before the
 * WebView is built. Because needsContextWrap returns false, the context always reaches WebView
 * unchanged.
 */
package com.game.new3699game.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(wrapContext(context));
    }

    public static boolean needsContextWrap() {
        return false;
    }

    /**
     * When wrapping is on, a configuration context built from an empty Configuration is used
     * instead of the given context.
     */
    public static Context wrapContext(Context context) {
        return needsContextWrap() ? context.createConfigurationContext(new Configuration()) : context;
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }
}
