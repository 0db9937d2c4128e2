/*
 * Shows an H5 game page in a WebView under a pull-to-refresh layout. initViews applies the WebView
 * settings and the refresh header, then loadGameUrl installs a WebViewClient and loads a URL built
 * from the stored member info. onPageFinished records each finished URL in `url`, which
 * updateRefreshEnabled, handleBack and onResume read to decide whether refresh is allowed and how
 * to navigate. Back keys prefer WebView history before closing the page, and EventBus registration
 * follows onStart and onStop.
 */
package com.game.new3699game.view.fragment.game;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentOnlineGameBinding;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AlphabeticStringUtils;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.OnlineGameUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.StatisticsUtils;
import com.game.new3699game.webview.FragmentKeyDown;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(anim = CoreAnim.slide, name = "online_game2")
@SuppressLint("NonConstantResourceId")
public class OnlineGame2Fragment extends BaseCommonFragment<FragmentOnlineGameBinding, BaseData> implements FragmentKeyDown {
    /**
     * URL of the last page that finished loading; it stays null until the first onPageFinished.
     */
    private String url;


    public static OnlineGame2Fragment newInstance(String type, String code_bit, String name, String index) {
        OnlineGame2Fragment fragment = new OnlineGame2Fragment();
        Bundle args = new Bundle();
        args.putString(Constant.TYPE, type);
        args.putString(Constant.Page_code_bit, code_bit);
        args.putString(Constant.Page_name, name);
        args.putString(Constant.Page_index, index);
        fragment.setPageName(name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        PageEventUtils.reportUserActionWithCode(requireContext(), "OnlineGame2Fragment", "page_show", "", "", "");
        configureWebSettings(binding.myWebView);

        MaterialHeader mMaterialHeader = new MaterialHeader(requireContext());

        mMaterialHeader.setColorSchemeColors(AppUtils.getSubjectColorInt());
        binding.refreshLayout.setRefreshHeader(mMaterialHeader);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.autoRefresh();

        loadGameUrl();
    }

    /**
     * Rebuilds the WebViewClient on each call, so memberBean and clearPending are captured fresh
     * from the member info at that moment.
     */
    private void loadGameUrl() {
        if (binding.myWebView.canGoBack()) {
            binding.myWebView.clearHistory();
        }

        MemberBean memberBean = AppUtils.getMemberInfo();
        // History is cleared again once the new page has finished, so the replaced page is dropped too.
        final boolean[] clearPending = {true};

        binding.myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (clearPending[0]) {
                    clearPending[0] = false;
                    view.clearHistory();
                }
                OnlineGame2Fragment.this.url = url;
                updateRefreshEnabled(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // The three listed app schemes go to an external activity and are never loaded in the
            // WebView, with the result true even when no app exists. A URL containing the auth
            // address loads the game URL again using the captured member info. Any other URL
            // returns false and loads normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().startsWith("weixin")
                        || request.getUrl().toString().startsWith("alipay")
                        || request.getUrl().toString().startsWith("mqqwpa")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // No app handles this scheme; the link is ignored.
                    }
                    return true;
                } else if (request.getUrl().toString().contains("www.shandw.com/auth")) {
                    view.loadUrl(OnlineGameUtils.buildGameUrl(memberBean));
                    return true;
                }
              return false;
            }
        });
        binding.myWebView.loadUrl(OnlineGameUtils.buildGameUrl(memberBean));
    }

    /**
     * Turns on JavaScript and DOM storage, turns off file access and zoom, and fixes text zoom at
     * 100 so the system font size does not rescale the game.
     */
    private void configureWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true); // 启用 DOM 存储
        settings.setDatabaseEnabled(true); // 启用数据库
        settings.setSaveFormData(true); // 保存表单数据
        settings.setLoadsImagesAutomatically(true); // 自动加载图片
        settings.setAppCachePath(requireContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(true);
        settings.setTextZoom(100);
        settings.setBlockNetworkImage(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * With history it reloads the current page; without history it rebuilds from the start URL.
     * finishRefresh is called right away, not when the page finishes.
     */
    private void onRefresh(@NonNull RefreshLayout ignoredRefreshLayout) {
        if (binding.myWebView.canGoBack()) {
            binding.myWebView.reload();
        } else {
            loadGameUrl();
        }
        ignoredRefreshLayout.finishRefresh();
    }

    /**
     * Example: an allowed URL containing the jfindex path enables refresh, and one containing the
     * game path disables it. An allowed URL matching neither leaves the state unchanged, and a URL
     * that is not allowed always enables refresh.
     */
    private void updateRefreshEnabled(String currentUrl) {
        if (binding != null) {
            boolean isAllowed = OnlineGameUtils.isAllowedUrl(currentUrl);
            if (isAllowed) {
                if (AlphabeticStringUtils.countOccurrences(currentUrl, "indexTemp/jfindex.html?") > 0) {
                    binding.refreshLayout.setEnableRefresh(true);
                } else if (AlphabeticStringUtils.countOccurrences(currentUrl, "www.shandw.com/mi/game") > 0) {
                    binding.refreshLayout.setEnableRefresh(false);
                }
            } else {
                binding.refreshLayout.setEnableRefresh(true);
            }
        }
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar mTitleBar = super.createTitleBar();
        mTitleBar.setTitle("3699H5游戏专区");
        return mTitleBar;
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        return null;
    }

    @Override
    public void showData(int code, BaseData data) {

    }

    protected void onFirstVisible() {

    }

    /**
     * Returns the view binding's WebView, so it is usable only while the binding exists.
     */
    public WebView getWebView() {
        return binding.myWebView;
    }

    /**
     * On a game page it returns to the start URL instead of stepping back. Otherwise it steps back
     * when history allows and does nothing when it does not.
     */
    public void handleBack() {
        if (AlphabeticStringUtils.countOccurrences(url, "http://www.shandw.com/mi/game/") > 0) {
            loadGameUrl();
        } else if (binding.myWebView.canGoBack()) {
            binding.myWebView.goBack();
        }
    }

    @NonNull
    @Override
    protected FragmentOnlineGameBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentOnlineGameBinding.inflate(inflater, parent, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys skip the back handling. For other keys, WebView history is used first;
        // otherwise the page closes (popToBack), and the event still reaches super.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            if (binding.myWebView.canGoBack()) {
                binding.myWebView.goBack();
                return true;
            }
            popToBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtils.onEvent(requireContext(), "导航_在线玩");
        //清理缓存
        binding.myWebView.clearCache(true);
        binding.myWebView.clearFormData();
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = requireActivity().getWindow();
        // 取消半透明状态栏
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Dark status bar icons on a white bar suit the page's white title area.
        window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);

        StatisticsUtils.onPageEvent(requireContext(), "导航_在线玩");
        // Unless the last page is the jfindex page, resuming returns from a payment URL by going
        // back one step, and reloads the start URL for anything else.
        if (AlphabeticStringUtils.countOccurrences(url, "indexTemp/jfindex.html?") <= 0) {
            if (OnlineGameUtils.isPaymentUrl(url)) {
                binding.myWebView.goBack();
            } else {
                loadGameUrl();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The registration check stops a second register call when onStart runs again without a
        // matching onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage busMessage) {
        Objects.requireNonNull(busMessage.getEvent());
    }
}
