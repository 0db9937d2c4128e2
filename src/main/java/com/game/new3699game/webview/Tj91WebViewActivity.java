/*
 * Builds its whole layout in code, with no XML, and keeps the web view in a field for the back key
 * and teardown.
 */
package com.game.new3699game.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.game.new3699game.utils.GameUrlUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * The 91taojin daily page ("taojin_day"): a title bar with the "title" extra above a web view on
 * GameUrlUtils.buildDailyUrl(). Back goes back in the page history, then closes the page.
 */
public class Tj91WebViewActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout root = new RelativeLayout(this);
        TitleBar titleBar = new TitleBar(this);
        // The generated id is what lets the web view be placed below the title bar further down;
        // without it the BELOW rule has nothing to point at.
        titleBar.setId(View.generateViewId());
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setLeftClickListener(v -> finish());
        root.addView(titleBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this web view instead of
        // handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, titleBar.getId());
        root.addView(webView, params);
        setContentView(root);
        webView.loadUrl(GameUrlUtils.buildDailyUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when there is history; otherwise the default handling
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
