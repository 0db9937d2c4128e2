/*
 * WebChromeClient that turns JavaScript alert() calls into long toasts and confirms them at once,
 * so the page's script continues without a native dialog. An error listener can be given through
 * the constructor or setter.
 */
package com.game.new3699game.widget;

import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

public class BaseWebChromeClient extends WebChromeClient {

    private static final String TAG = "BaseWebChromeClient";
    private OnErrorListener onErrorListener;

    public BaseWebChromeClient() {

    }

    public BaseWebChromeClient(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Empty messages and a null view show nothing, but the alert is still confirmed below.
        if (view != null && (!TextUtils.isEmpty(message))) {
            Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
        }
        // Confirming immediately releases the blocked alert() call; returning true stops the
        // WebView from showing its own dialog.
        result.confirm();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public interface OnErrorListener {
        void onError();
    }
}
