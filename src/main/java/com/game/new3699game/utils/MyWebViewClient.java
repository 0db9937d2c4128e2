/*
 * Replaces a WebView page that fails to load with a fixed inline HTML notice of centred blue text
 * on a white background.
 */
package com.game.new3699game.utils;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @Description: 封装的WebViewClient类
 */

public class MyWebViewClient extends WebViewClient {

    private Context context;

    // 构造函数
    public MyWebViewClient(Context context) {
        this.context = context;
    }

    // 在加载错误时显示错误页面
    private void loadErrorPage(WebView view, int errorCode, String description, String failingUrl) {
        // 创建错误页面的内容，这里是一个简单的HTML
        String errorHtml = "<html><head><style type='text/css'>body {margin: 0;padding: 0;" +
                "display: flex;justify-content: center;align-items: center;height: 100%;background: #fff; /* 白色背景 */" +
                "font-family: sans-serif;}.centered-content {text-align: center;color: #0000FF; /* 蓝色文字 */}" +
                "h1 {font-size: 24px;}p {font-size: 18px;}</style></head><body><div class='centered-content'>" +
                "<h1>无法加载页面。</h1><p>请检查您的网络连接或稍后再试。</p></div></body></html>";
        // The notice loads as data with null base and history URLs. Its text is fixed, so
        // errorCode, description and failingUrl never appear in it.
        view.loadDataWithBaseURL(null, errorHtml, "text/html", "utf-8", null);
    }

    // 加载错误时调用loadErrorPage方法
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // 当加载页面失败时，显示错误页面
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Calls super first and then loads the notice. On newer API levels, WebView reaches this
        // four-argument overload only for main-frame failures.
        loadErrorPage(view, errorCode, description, failingUrl);
    }
}
