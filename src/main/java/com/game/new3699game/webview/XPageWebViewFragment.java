/*
 * Loads in two places: initViews loads the "url" argument once, and onResume falls back to the
 * stored default address. The web view is created in code and appended to the binding's root, so
 * onResume and the toolbar listeners rely on initViews having run first.
 */
package com.game.new3699game.webview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.game.new3699game.MyApp;
import com.game.new3699game.databinding.FragmentXpageAgentWebBinding;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.utils.SPUtils;
import com.just.agentweb.core.AgentWeb;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * The "web" tab: a web view under its own toolbar, loading the "url" argument, else the default
 * web page address the mall tab stored (Default_MyWebView_Url), which it loads whenever it is
 * shown with nothing loaded. Back goes back in the page
 * history; the toolbar's back and close buttons leave the page.
 */
@Page(anim = CoreAnim.slide)
public class XPageWebViewFragment extends BaseWebViewFragment<FragmentXpageAgentWebBinding> {
    private WebView webView;

    @Override
    protected TitleBar createTitleBar() {
        // There is no base-class title bar; the layout's own toolbar binding serves instead, and
        // each finished page fills in its title.
        return null;
    }

    @Override
    protected void initViews() {
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The update is skipped when binding is null, so a late page-finished callback
                // does not touch a missing view binding.
                if (binding != null) {
                    binding.toolbar.toolbarTitle.setText(view.getTitle());
                }
            }
        });
        // Zero height with weight 1 makes the web view take whatever height the toolbar leaves in
        // the root.
        binding.getRoot().addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        agentWeb = new AgentWeb(webView);
        String url = getArguments() != null ? getArguments().getString(Constant.URL) : null;
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String url = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.Default_MyWebView_Url, "");
        // A null getUrl() means nothing has loaded yet, so the stored address never replaces a
        // page already shown, and an empty stored value loads nothing.
        if (webView.getUrl() == null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListeners() {
        binding.toolbar.ivBack.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                popToBack();
            }
        });
        // Close pops the page at once, skipping any web history the back button would walk.
        binding.toolbar.ivFinish.setOnClickListener(v -> popToBack());
    }

    @NonNull
    @Override
    protected FragmentXpageAgentWebBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentXpageAgentWebBinding.inflate(inflater, container, false);
    }
}
