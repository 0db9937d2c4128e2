/*
 * Shows an H5 game page in a WebView, opened with a URL signed from the stored user id, a
 * timestamp and app constants. loadGameUrl builds that signed URL and installs a WebViewClient
 * that records each finished page into currentUrl and sends weixin and alipay links out as
 * intents. initViews, handleBackPress and the onlineTab event all call it to return to the start
 * page. handleBackPress uses currentUrl to choose between reloading the start page and normal back
 * navigation. EventBus registration lasts from onStart to onStop, and onResume makes the status
 * bar transparent with content drawn behind it.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.game.new3699game.MyApp;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentOnlineGameBinding;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AlphabeticStringUtils;
import com.game.new3699game.utils.DateUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.StatisticsUtils;
import com.game.new3699game.webview.FragmentKeyDown;
import com.xuexiang.xaop.util.MD5Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(name = "online_game", anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class OnlineGameFragment extends BaseCommonFragment<FragmentOnlineGameBinding, BaseData> implements FragmentKeyDown {

    /**
     * Last URL the WebView finished loading, set in onPageFinished and null until the first page
     * finishes; handleBackPress reads it.
     */
    private String currentUrl;

    @Override
    protected TitleBar createTitleBar() {
        // No title bar is made for this page.
        return null;
    }

    /**
     * Each call makes a new timestamp and signature and loads the start page again, so repeating
     * it resets the page instead of restoring history.
     */
    private void loadGameUrl() {

        // Reported on every call, whether it comes from initViews, a back press or the onlineTab
        // event.
        PageEventUtils.reportUserActionWithCode(getContext(), "导航_在线玩", "H5页面加载",
                "initMallData", "", "online_game_h5_load");
        // Empty string when no user id has been saved.
        String rawUserId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        // One timestamp feeds both the signature source and the URL, so the two always carry the
        // same value.
        String timestamp = DateUtils.toUnixMillis(DateUtils.currentTimestamp());
        // The sign is the MD5 of the query parameters followed by the key
        String signSource = "app_id=" + Constant.ONLINE_APP_ID + "&game_code=INDEX&pid=" + Constant.ONLINE_PID + "&third_uid=" + rawUserId + "&timestamp=" + timestamp + Constant.ONLINE_KEY;
        // Parameters are in the same order as the URL's query, with the key appended directly
        // after the timestamp value and no separator, e.g.
        // "app_id=A&game_code=INDEX&pid=P&third_uid=42&timestamp=T" + key. An empty user id still
        // adds "third_uid=" to both strings.
        String authSignature = MD5Utils.encode(signSource);
        // The query uses the same order and values as signSource, with sign appended last; the key
        // itself is never placed in the URL.
        String OnlineGameUrl = Constant.ONLINE_GAME_URL + "?app_id=" + Constant.ONLINE_APP_ID + "&game_code=INDEX" + "&pid=" + Constant.ONLINE_PID + "&third_uid=" + rawUserId + "&timestamp=" + timestamp + "&sign=" + authSignature;

        // A new client is created and installed on every call, replacing the previous one, and it
        // captures this call's OnlineGameUrl for the sina.cn case below.
        WebViewClient sinaIntentClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Kept for handleBackPress, which checks it for the game/nh5?game_code pattern.
                currentUrl = url;
                PageEventUtils.reportUserActionWithCode(getContext(), "导航_在线玩", "H5页面完成", "onPageFinished", "", "online_game_h5_finished");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                PageEventUtils.reportUserActionWithCode(getContext(), "导航_在线玩", "H5页面开始", "onPageStarted", "", "online_game_h5_start");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // URLs beginning with weixin or alipay are not loaded in the WebView; they are
                // reported, then sent out as a browsable VIEW intent so another app can open them.
                if (request.getUrl().toString().startsWith("weixin")||request.getUrl().toString().startsWith("alipay")) {
                    if (request.getUrl().toString().startsWith("weixin")) {
                        PageEventUtils.reportUserActionWithCode(getContext(), "导航_在线玩", "跳转微信支付", "shouldOverrideUrlLoading", "", "online_game_wx_pay");
                    } else if (request.getUrl().toString().startsWith("alipay")) {
                        PageEventUtils.reportUserActionWithCode(getContext(), "导航_在线玩", "跳转支付宝支付", "shouldOverrideUrlLoading", "", "online_game_ali_pay");
                    }


                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // No installed app handles this payment scheme.
                    }
                    // Returning true keeps the WebView on its current page whether or not an app
                    // was found.
                    return true;
                } else if (request.getUrl().toString().contains("sina.cn")) {
                    view.loadUrl(OnlineGameUrl);
                    return true;
                }
                // Every other URL loads normally inside the WebView.
                return false;
            }
        };
        // The client is set before loadUrl so its callbacks cover this first load.
        binding.myWebView.setWebViewClient(sinaIntentClient);
        binding.myWebView.loadUrl(OnlineGameUrl);
    }


    /**
     * Enables JavaScript, DOM storage and databases; wide viewport with overview mode fits the
     * page to the screen width, zoom is turned off, text zoom is fixed at 100 so system font
     * scaling is not applied, file access is off, and mixed content compatibility mode lets some
     * plain http resources load on https pages.
     */
    private void configureWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCachePath(requireContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Stores the type, page code, name and index in the arguments under Constant keys, and also
     * passes the page name to setPageName.
     */
    public static OnlineGameFragment newInstance(String type,String pageCode,String pageName,String pageIndex) {
        OnlineGameFragment fragment = new OnlineGameFragment();
        Bundle args = new Bundle();
        args.putString(Constant.TYPE, type);
        args.putString(Constant.Page_code_bit, pageCode);
        args.putString(Constant.Page_name, pageName);
        args.putString(Constant.Page_index, pageIndex);
        fragment.setPageName(pageName);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews() {
        // Dropping history here means goBack cannot return to pages loaded earlier in this
        // WebView.
        if (binding.myWebView.canGoBack()) {
            binding.myWebView.clearHistory();
        }
        loadGameUrl();
        configureWebSettings(binding.myWebView);
        setupFloatingDownloadManager();

    }

    public WebView getWebView() {
        return binding.myWebView;
    }

    /**
     * A currentUrl such as ".../game/nh5?game_code=X" counts at least 1, so back rebuilds and
     * loads the signed start URL; a count of 0 steps back one page in the WebView history instead.
     */
    public void handleBackPress() {
        long result = AlphabeticStringUtils.countOccurrences(currentUrl, "game/nh5?game_code");
        if (result > 0) {
            loadGameUrl();
        } else {
            binding.myWebView.goBack();
        }
    }

    /**
     * Runs on the main thread because it drives the WebView, and only the onlineTab event reloads
     * the start page; events arrive only while registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage event) {
        if (event.getEvent().equals("onlineTab")) {
            loadGameUrl();
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showData(int requestCode, BaseData baseData) {

    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        // No presenter is created, and showData is empty because this page makes no presenter
        // requests.
        return null;
    }

    @Override
    @NonNull
    protected FragmentOnlineGameBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentOnlineGameBinding.inflate(inflater, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page is reported with onPageEvent on resume and with onEvent here on pause.
        StatisticsUtils.onEvent(requireContext(), "导航_在线玩");

    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsUtils.onPageEvent(requireContext(), "导航_在线玩");


        // These flags change the host activity's whole window, not only this fragment's view, and
        // they are set again on each resume.
        Window window = requireActivity().getWindow();
        // First, clear the translucent status bar flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Then let the content extend behind the status bar
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Finally (setting the status bar color to fully transparent)
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        // Returning false leaves key events unconsumed.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        PageEventUtils.reportUserActionWithCode(getContext(), "导航_在线玩", "页面显示", "onStart", "", "online_game_page_show");
        // The isRegistered guard stops a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart, so no events reach this fragment while it is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
