// Stand-in for AgentWeb: wraps a WebView for lifecycle, back-key navigation and teardown.
package com.just.agentweb.core;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.core.web.WebLifeCycle;

public class AgentWeb {
    private final WebView webView;

    public AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }
        };
    }

    /** Back key goes back in the page history while there is one; returns whether it was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.destroy();
    }
}
