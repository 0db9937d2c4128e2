/*
 * Gives the splash page's WebView its behaviour: a finished page sets the activity's pageFinished
 * flag and asks it to navigate, while links whose scheme is on a fixed list are handed to the
 * system as VIEW intents instead of being loaded. Every other request and navigation falls through
 * to MyWebViewClient. In debug mode both interception points log the URL with a timestamp.
 */
package com.game.new3699game.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.game.new3699game.MyApp;
import com.game.new3699game.utils.DateUtils;
import com.game.new3699game.utils.MyWebViewClient;

/**
 * WebView client for the splash page. The constructor leaves activity null, so it has to be
 * assigned before any callback runs.
 */
class SplashWebViewClient extends MyWebViewClient {
    SplashActivity activity;

    @Override
    public void onPageFinished(WebView webView, String str) {
        // The parent runs first, so its own handling finishes before navigation is attempted.
        super.onPageFinished(webView, str);
        // A finished page is the same signal as the 1 s timer. Navigation still waits for
        // pageLoadPending.
        this.activity.pageFinished = true;
        this.activity.navigateToNextActivity();
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // Only delegates; it adds nothing to the parent's start handling.
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // This is the legacy four-argument error callback, which the WebView calls for main-frame
        // errors; only the parent acts on it.
        super.onReceivedError(webView, errorCode, description, failingUrl);
        description.contains("ERR_INTERNET_DISCONNECTED");
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Logging happens only in debug mode; the request itself passes unchanged to the parent.
        if (MyApp.isDebugMode()) {
            Log.e("shouldInterceptRequest 5555 ", "开始");
            Log.e("shouldInterceptRequest 5555 ---------------------------------------  url1111111:", (url + " ") + DateUtils.currentTimestamp());
        }
        // A null result from the parent lets the WebView fetch the resource normally.
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A null URL is consumed, so the WebView loads nothing.
        if (url == null) {
            return true;
        }
        if (MyApp.isDebugMode()) {
            Log.e("shouldInterceptRequest 5555 ---------------------------------------  url1111111:", (url + " ") + DateUtils.currentTimestamp());
        }
        if (url.startsWith("weixin") || url.startsWith("alipay") || url.startsWith("imeituan") || url.startsWith("taobao") || url.startsWith("tbopen") || url.startsWith("dianping") || url.startsWith("pinduoduo") || url.startsWith("jdlogin") || url.startsWith("openapp.jdmobile") || url.startsWith("wccbyihaodian") || url.startsWith("vipshop") || url.startsWith("tmall") || url.startsWith("eleme") || url.startsWith("kaola") || url.startsWith("yanxuan") || url.startsWith("suning") || url.startsWith("mishopv1") || url.startsWith("xhsdiscover") || url.startsWith("mqq") || url.startsWith("snssdk1128") || url.startsWith("snssdk1112") || url.startsWith("snssdk32") || url.startsWith("gifshow") || url.startsWith("tenvideo") || url.startsWith("youku") || url.startsWith("bilibili") || url.startsWith("imgotv") || url.startsWith("qiyi-iphone") || url.startsWith("hanju") || url.startsWith("douyutv") || url.startsWith("yykiwi") || url.startsWith("snssdk141") || url.startsWith("newsapp") || url.startsWith("qqnews") || url.startsWith("iting") || url.startsWith("weread") || url.startsWith("igetApp") || url.startsWith("kuaikan") || url.startsWith("sinanews") || url.startsWith("amihexin") || url.startsWith("orpheus") || url.startsWith("qqmusic") || url.startsWith("kugouURL") || url.startsWith("qmkege") || url.startsWith("changba") || url.startsWith("cainiao") || url.startsWith("wbmain") || url.startsWith("sbuxcn") || url.startsWith("meituanwaimai") || url.startsWith("keep") || url.startsWith("CtripWireless") || url.startsWith("tencent1104466820") || url.startsWith("tencent100689805") || url.startsWith("tencent382") || url.startsWith("diditaxi")) {
            Intent heTaobaoDetailActivity = new Intent();
            heTaobaoDetailActivity.setAction(Intent.ACTION_VIEW);
            heTaobaoDetailActivity.setData(Uri.parse(url));
            // NEW_TASK together with CLEAR_TASK starts the target app in a fresh task, clearing
            // any task already holding it.
            heTaobaoDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                activity.startActivity(heTaobaoDetailActivity);
            } catch (ActivityNotFoundException e) {
                if (MyApp.isDebugMode()) {
                    Log.e("shouldOverrideUrlLoading", "no activity for " + url);
                }
            }
            // Returning true keeps the WebView from loading the scheme URL itself.
            return true;
        }
        // Every other URL is left to the parent's handling.
        return super.shouldOverrideUrlLoading(webView, url);
    }

    protected SplashWebViewClient() {
        // Protected, so only this package or subclasses can create it.
        super(null);
    }
}
