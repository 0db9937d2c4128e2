/*
 * WebViewClient that reports load failures to an optional OnErrorListener, set through the
 * constructor or the setter. Network-level errors on any load trigger it, while HTTP error
 * responses trigger it only for the main frame, and SSL errors keep the platform's default
 * handling.
 */
package com.game.new3699game.widget;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {

    private static final String TAG = "BaseWebViewClient";
    private OnErrorListener onErrorListener;

    public BaseWebViewClient() {
    }

    public BaseWebViewClient(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The old four-argument callback; on newer WebView versions it is called for main-frame
        // failures.
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (onErrorListener != null) {
            onErrorListener.onError();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Restricting to the main frame keeps a failed image or script from reporting the whole
        // page as failed; a null listener makes both callbacks no-ops.
        if (onErrorListener != null && request.isForMainFrame()) {
            onErrorListener.onError();
        }

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // the default implementation cancels the load on certificate errors
        super.onReceivedSslError(view, handler, error);
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public interface OnErrorListener {
        void onError();
    }
}
