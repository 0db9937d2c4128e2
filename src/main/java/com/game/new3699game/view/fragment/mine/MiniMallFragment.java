/*
 * Hosts the mall as a WebView page and acts as the native side of the page's JavaScript bridge.
 * initViews configures the WebView and registers the bridge. When showData later accepts menu data
 * with code 99, setupWebView installs the chrome and page clients, and loadMallUrl builds and
 * loads the mall URL. Page calls under partyMethod start APK downloads, open native pages through
 * openVcCommon, and send signed requests to presenters. The presenters' answers go back to named
 * page functions through evaluateJavascript. Download progress reaches the page through
 * callJsProgress, and failed downloads are retried every 5 seconds while retryCount lasts.
 */
package com.game.new3699game.view.fragment.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.MyWebViewContract;
import com.game.new3699game.contract.UpdateSevenTaskStatusContract;
import com.game.new3699game.contract.VipGetContract;
import com.game.new3699game.databinding.FragmentMiniMallBinding;
import com.game.new3699game.entity.AliPayAuthResult;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.GuideMsg;
import com.game.new3699game.entity.InviteConfig;
import com.game.new3699game.entity.MainMenu;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.MyWebViewRealBean;
import com.game.new3699game.entity.PrePay;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.entity.VipOkBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.MyWebViewPresenter;
import com.game.new3699game.presenter.UpdateSevenTaskStatusPresenter;
import com.game.new3699game.presenter.VipGetPresenter;
import com.game.new3699game.utils.AlipayUtils;
import com.game.new3699game.utils.AppDownloadManager;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.DateUtils;
import com.game.new3699game.utils.DownloadNotifier;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.GameUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.MyWebViewClient;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.PermissionUtil;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.SignUtil;
import com.game.new3699game.utils.TokenUtils;
import com.game.new3699game.utils.WebPageSite;
import com.game.new3699game.utils.WechatUtils;
import com.game.new3699game.view.activity.CommonWebActivity;
import com.game.new3699game.view.fragment.active.AddEnterpriseWeChatFragment;
import com.game.new3699game.view.fragment.game.OnlineGame2Fragment;
import com.game.new3699game.webview.FragmentKeyDown;
import com.game.new3699game.webview.Tj91WebViewActivity;
import com.game.new3699game.widget.VideoPlayDialog;
import com.google.gson.JsonObject;
import com.tellerel.core.activities.H5GameWebFragment;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.util.MD5Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(name = "商城", anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class MiniMallFragment extends BaseCommonFragment<FragmentMiniMallBinding, SecondList> implements FragmentKeyDown,
        VipGetContract.View, UpdateSevenTaskStatusContract.View {

    public String downloadDir;
    /**
     * Set in onCreate. reportPageLoadTime measures the first finished page against this value.
     */
    private long pageStartTime;
    /**
     * True between onResume and onPause. tryStartVideo needs it together with firstPlayVideo.
     */
    private boolean resumed = false;
    /**
     * Once set, reportPageLoadTime returns at once, so only the first finished page is reported.
     */
    private boolean pageLoadReported = false;
    /**
     * Set when a finished URL contains &isFristPlayVideo=. Together with resumed, it allows the
     * one automatic video start.
     */
    private boolean firstPlayVideo = false;
    /**
     * Starts true and is cleared by the first automatic start. The simulated tap and
     * Js3699StartVideo therefore run at most once for each fragment instance.
     */
    private boolean videoAutoPlayed = true;
    /**
     * finishWebViewJs sends Js3699FinishWebView only while this is true, and clears it on its
     * first call.
     */
    public boolean webViewFirstLoad = true;//首次webView被加载完成
    /**
     * Stops loadMallUrl from installing the refresh header and listener a second time when
     * onRefresh queries the menu again.
     */
    private boolean refreshHeaderAdded = false;
    /**
     * Created once in initViews on the current looper, and used to delay download retries.
     * onDestroyView clears its queue and releaseResources nulls it, which drops any retry still
     * pending.
     */
    private Handler mainHandler;
    private final int maxRetryCount = 3;//下载失败 重新下载次数
    /**
     * Package-private so ApkDownloadListener can refill it. Progress in either listener resets it
     * to 3, and each retryDownload uses one. Example: three errors in a row with no progress
     * between them trigger retries at counts 3, 2 and 1 (leaving 0). The fourth error then shows
     * the failure toast and reports status 3.
     */
    int retryCount = maxRetryCount;//下载失败 重新下载次数
    /**
     * The last URL passed to a download or install bridge call. reloadApk restarts it,
     * eventReceive schedules that restart only when it is non-empty, and releaseResources uses it
     * to remove the progress listener.
     */
    private String lastDownloadUrl = "";
    /**
     * Tracks the page being shown. onPageStarted feeds it and loadMallUrl restarts it. The
     * bridge's exit, startDownloadApk, InstallApkFile, openApp, downloadWithName and download
     * calls return without acting unless it reports isTrusted.
     */
    private final WebPageSite pageSite = new WebPageSite();

    /**
     * The three view presenters are attached in onStart and detached in releaseResources. Their
     * answers come back through the show methods below, which call page functions.
     */
    private final UpdateSevenTaskStatusContract.Presenter updateTaskPresenter = new UpdateSevenTaskStatusPresenter("1");
    private final MyWebViewContract.Presenter webViewPresenter = new MyWebViewPresenter("1");
    private final VipGetContract.Presenter vipPresenter = new VipGetPresenter("1");
    /**
     * mallShareRequested records that a share was asked for, and mallShareToCircle records which
     * target. When showInviteConfig receives a usable config, it uses both to repeat that share.
     */
    private boolean mallShareToCircle = false;
    private boolean mallShareRequested = false;
    /**
     * Non-null while a guide video dialog is open. showGuideVideo opens no second dialog until a
     * finish or cancel callback clears this field.
     */
    private VideoPlayDialog videoDialog;
    // 支付宝授权结果的消息标识
    private final int alipayAuthWhat = 12;
    /**
     * The URL from the last showPrePay. It is passed to AlipayUtils.authenticate as the
     * authentication info.
     */
    private String alipayAuthInfo = "";

    /**
     * Receives the authentication result posted with what 12. The message object is a Map, which
     * AliPayAuthResult wraps.
     */
    private final Handler alipayHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == alipayAuthWhat) {
                AliPayAuthResult authResult = new AliPayAuthResult((Map) message.obj, true);
                // Both strings must match, status "9000" and code "200", before the account is
                // bound. Any other result is dropped without notice.
                if (TextUtils.equals(authResult.getResultStatus(), "9000")
                        && TextUtils.equals(authResult.getResultCode(), "200")) {
                    bindAliPayAccount(authResult);
                }
            }
        }
    };

    // 下载进度监听器
    private AppDownloadManager.DownloadProgressListener progressListener = new AppDownloadManager.DownloadProgressListener() {
        // Skips the update once the fragment is detached or has no activity. Otherwise it moves
        // the work to the UI thread, because handleStateUpdate touches the WebView and starts
        // installs.
        @Override
        public void onStateUpdate(DownloadTask task, String url, int state, long downloaded, long total) {
            if (!isAdded() || getActivity() == null) return;
            getActivity().runOnUiThread(() -> handleStateUpdate(state, url, downloaded, total, task));
        }

        // States 1, 2 and 3 match the status argument sent to the page's onProgress. Any other
        // state is ignored.
        private void handleStateUpdate(int state, String url, long downloaded, long total, DownloadTask task) {
            switch (state) {
                case 1://下载中
                    callJsProgress(url, 1, downloaded, total);
                    // As in ApkDownloadListener, progress refills the retry budget so a later
                    // error starts a new series of retries.
                    retryCount = maxRetryCount;
                    break;
                case 2://下载完成
                    callJsProgress(url, 2, 0, 0);
                    // Unlike ApkDownloadListener, this path shows no completed notification and
                    // does not save the visited URL before installing.
                    if (!AppDownloadManager.isValidApk(task.getFile())) {
                        AppDownloadManager.getInstance(MyApp.getContext()).deleteDownload(url);
                        break;
                    }
                    if (task.getFile() != null && AppUtils.isApkValid(requireActivity().getApplicationContext(), task.getFile().getAbsolutePath())) {
                        AppUtils.installApkDirect(requireActivity().getApplicationContext(), task.getFile());
                    }
                    break;
                case 3://下载出错
                    onDownloadError(task);
                    break;
            }
        }
    };

    /**
     * With retries left, it schedules retryDownload on mainHandler 5 seconds later. With none
     * left, it shows a long failure toast and, if the WebView still exists, reports status 3 for
     * the task's URL.
     */
    final void onDownloadError(DownloadTask task) {
        if (retryCount < 1) {
            Toast.makeText(requireActivity().getApplicationContext(), "下载失败，请稍后重试", Toast.LENGTH_LONG).show();
            if (binding == null || binding.myWebView == null) return;
            if (binding == null || binding.myWebView == null || binding.myWebView.getSettings() == null)
                return;
            callJsProgress(task.getUrl(), 3, 0L, 0L);
            return;
        }
        // The retry keeps the task object only for its URL. retryDownload starts a fresh download
        // of the same address.
        mainHandler.postDelayed(() -> retryDownload(task), 5000);
    }

    /**
     * Returns at once when downloadCancelled is set. Otherwise it uses one retry and restarts the
     * URL with progressListener, so a further error comes back to onDownloadError through state 3.
     */
    private void retryDownload(DownloadTask task) {
        if (this.downloadCancelled) return;
        retryCount--;
        MyApp.getInstance().getDownloadManager().startDownload(task.getUrl(), "", progressListener);
    }

    private boolean downloadCancelled = false;
    /**
     * Called by MallPermissionListener when a permission is granted. It has no effect.
     */
    final void onNoop() {}
    private DownloadListener1 downloadListener;
    /**
     * ApkDownloadListener uses this to show the completed notification, and releaseResources
     * cancels its notification.
     */
    DownloadNotifier downloadNotifier;

    /** 通知H5页面JS实时数据 */
    final void callJsProgress(String url, int status, long downloaded, long total) {
        // Returns when the binding, the WebView or its settings are gone, so progress for a
        // download that outlives the view is dropped.
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null || binding.myWebView.getSettings() == null)
            return;
        // Builds a javascript: URL and loads it. Example: url a, status 1, 512 of 2048 bytes gives
        // javascript:onProgress('a',1,512,2048). Status 2 and 3 calls pass zeros for both sizes.
        String js = String.format(Locale.getDefault(),
                "javascript:onProgress('%s',%d,%d,%d)",
                url, status, downloaded, total
        );
        binding.myWebView.loadUrl(js);
    }

    /**
     * Stores the four strings in the arguments under the Constant keys. The page name is also set
     * directly, and the title bar is disabled before the fragment is attached.
     */
    public static MiniMallFragment newInstance(String _pageType, String page_code_bit, String page_name, String page_index) {
        MiniMallFragment fragment = new MiniMallFragment();
        Bundle args = new Bundle();
        args.putString(Constant.TYPE, _pageType);
        args.putString(Constant.Page_code_bit, page_code_bit);
        args.putString(Constant.Page_name, page_name);
        args.putString(Constant.Page_index, page_index);
        fragment.setPageName(page_name);
        fragment.setArguments(args);
        fragment.titleBarEnabled = false;
        return fragment;
    }

    /**
     * Reads the page type, defaulting to "0", and styles the title bar, which ends up hidden. The
     * WebView settings and the JS bridge are set up before querySecondMenu runs, so they are in
     * place before setupWebView loads any page.
     */
    @Override
    protected void initViews() {
        if (getArguments() != null) {
            pageType = getArguments().getString(Constant.TYPE, "0");
        }
        binding.titleBar.setTitle(getString(R.string.mall));
        binding.titleBar.setTitleColor(getResources().getColor(R.color.default_title_color, null));
        binding.titleBar.setBackgroundColor(getResources().getColor(R.color.white, null));
        binding.titleBar.setLeftImageResource(R.mipmap.arrow_left);
        binding.titleBar.setLeftClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // Steps the WebView back when it has history. The title bar is hidden in both
                // branches.
                if (binding == null || binding.myWebView == null) return;
                if (binding.myWebView.canGoBack()) {
                    binding.titleBar.setVisibility(View.GONE);
                    binding.myWebView.goBack();
                } else {
                    binding.titleBar.setVisibility(View.GONE);
                }
            }
        });
        binding.titleBar.setVisibility(View.GONE);
        if (binding == null || binding.myWebView == null) return;
        // Created only on the first call. onDownloadError posts its delayed retries here.
        if (mainHandler == null) mainHandler = new Handler(Looper.myLooper());
        configWebSettings(binding.myWebView);
        registerJsBridge();
        querySecondMenu();
    }

    /**
     * Turns on JavaScript, DOM storage, app cache and geolocation, using the app cache directory
     * for their paths. It keeps text zoom at 100 with zoom controls off, allows multiple windows
     * and windows opened by script, and loads mixed content in compatibility mode.
     */
    private void configWebSettings(WebView webView) {
        // 开启硬件加速图层
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowContentAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setUseWideViewPort(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setGeolocationEnabled(true);

        String dir = requireContext().getCacheDir().getAbsolutePath();
        webSetting.setAppCachePath(dir);
        webSetting.setGeolocationDatabasePath(dir);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);

        // On API 26 and above, remote debugging is switched off and the database API is turned on.
        // Below that, both keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WebView.setWebContentsDebuggingEnabled(false);
            webSetting.setDatabaseEnabled(true);
        }

        webSetting.setLoadWithOverviewMode(true);
        // Media playback needs a user gesture. simulateTapAndStartVideo dispatches a tap to the
        // WebView before it calls Js3699StartVideo.
        webSetting.setMediaPlaybackRequiresUserGesture(true);
        webSetting.setSaveFormData(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setTextZoom(100);
        webSetting.setBlockNetworkImage(false);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Installs the chrome client, then the page client, then loads the mall URL. The clients are
     * set first so that the first page's start and finish reach pageSite, reportPageLoadTime and
     * finishWebViewJs.
     */
    private void setupWebView(SecondList createdView) {
        if (binding == null || binding.myWebView == null) return;

        // ---- WebChromeClient ----
        binding.myWebView.setWebChromeClient(new WebChromeClient() {
            private View customView;
            private CustomViewCallback customViewCallback;

            // Shows PermissionUtil's location dialog with the page's callback, then also runs the
            // default handler.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                PermissionUtil.showWebLocationDialog(requireContext(), origin, callback); // 询问后授权定位权限
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }

            // At 100 percent, both branches hide the title bar, so it stays hidden whether or not
            // there is history.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (binding == null) return;
                if (newProgress == 100) {
                    if (view.canGoBack()) {
                        if (binding != null) {
                            binding.titleBar.setVisibility(View.GONE);
                        }
                    } else {
                        if (binding != null) {
                            binding.titleBar.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Full-screen content from the page is laid over the decor view, filling it, and the
            // activity is locked to portrait. A second request while one is showing is refused at
            // once through its own callback.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                FrameLayout decorView = (FrameLayout) requireActivity().getWindow().getDecorView();
                decorView.addView(customView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // Removes the overlay and clears customView before notifying the stored callback, so
            // the next onShowCustomView is accepted.
            @Override
            public void onHideCustomView() {
                if (customView == null) return;
                FrameLayout decorView = (FrameLayout) requireActivity().getWindow().getDecorView();
                decorView.removeView(customView);
                customView = null;
                customViewCallback.onCustomViewHidden();
            }

            // Permission requests from page content are passed to PermissionUtil's dialog, which
            // grants or denies the request.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                PermissionUtil.showWebPermissionDialog(requireContext(), request);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {}
        });

        // ---- WebViewClient ----
        if (binding == null || binding.myWebView == null) return;

        binding.myWebView.setWebViewClient(new MyWebViewClient(requireContext()) {
            // Each started page is recorded in pageSite, whose isTrusted answer gates the bridge's
            // exit, download, install and openApp calls.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageSite.onPageStarted(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only a disconnected network replaces the page with the built-in failure HTML.
                // Every error clears firstResume, so the next onResume calls Js3699ReloadWebView
                // and the next pull to refresh queries the menu again instead of reloading.
                if (description.contains("ERR_INTERNET_DISCONNECTED")) {
                    showLoadFailPage(view);
                }
                firstResume = false;
            }

            // Only logs the URL when logging is on. The parent client decides every request.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (MyApp.isLoggingEnabled()) {
                    Log.e("shouldInterceptRequest 5555 ", "开始");
                    Log.e("shouldInterceptRequest 5555 ---------------------------------------  url1111111:", url + " " + DateUtils.currentTimestamp());
                }
                return super.shouldInterceptRequest(view, request);
            }

            // Each finished page calls reportPageLoadTime and finishWebViewJs, but only the first
            // call of each does anything. A URL containing &isFristPlayVideo= arms the one-time
            // automatic video start.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                reportPageLoadTime();
                finishWebViewJs();

                if (url.contains("&isFristPlayVideo=")) {
                    firstPlayVideo = true;
                    tryStartVideo();
                }
            }

            // Both branches hide the title bar, and a null URL is swallowed. URLs that begin with
            // a listed scheme are opened by another app and never load here. URLs containing
            // ele.me or meituan.com load in place after a location permission request. Everything
            // else goes to MyWebViewClient.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (view.canGoBack()) {
                    if (binding != null) {
                        binding.titleBar.setVisibility(View.GONE);
                    }
                } else {
                    if (binding != null) {
                        binding.titleBar.setVisibility(View.GONE);
                    }
                }
                if (url == null) return true;

                if (MyApp.isLoggingEnabled()) {
                    Log.e("shouldInterceptRequest 5555 ---------------------------------------  url1111111:", url + " " + DateUtils.currentTimestamp());
                }

                if (url.startsWith("weixin") || url.startsWith("alipay") || url.startsWith("imeituan")
                        || url.startsWith("taobao") || url.startsWith("tbopen") || url.startsWith("dianping")
                        || url.startsWith("pinduoduo") || url.startsWith("jdlogin") || url.startsWith("openapp.jdmobile")
                        || url.startsWith("wccbyihaodian") || url.startsWith("vipshop") || url.startsWith("tmall")
                        || url.startsWith("eleme") || url.startsWith("kaola") || url.startsWith("yanxuan")
                        || url.startsWith("suning") || url.startsWith("mishopv1") || url.startsWith("xhsdiscover")
                        || url.startsWith("mqq") || url.startsWith("snssdk1128") || url.startsWith("snssdk1112")
                        || url.startsWith("snssdk32") || url.startsWith("gifshow") || url.startsWith("tenvideo")
                        || url.startsWith("youku") || url.startsWith("bilibili") || url.startsWith("imgotv")
                        || url.startsWith("qiyi-iphone") || url.startsWith("hanju") || url.startsWith("douyutv")
                        || url.startsWith("yykiwi") || url.startsWith("snssdk141") || url.startsWith("newsapp")
                        || url.startsWith("qqnews") || url.startsWith("iting") || url.startsWith("weread")
                        || url.startsWith("igetApp") || url.startsWith("kuaikan") || url.startsWith("sinanews")
                        || url.startsWith("amihexin") || url.startsWith("orpheus") || url.startsWith("qqmusic")
                        || url.startsWith("kugouURL") || url.startsWith("qmkege") || url.startsWith("changba")
                        || url.startsWith("cainiao") || url.startsWith("wbmain") || url.startsWith("sbuxcn")
                        || url.startsWith("meituanwaimai") || url.startsWith("keep") || url.startsWith("CtripWireless")
                        || url.startsWith("tencent1104466820") || url.startsWith("tencent100689805")
                        || url.startsWith("tencent382") || url.startsWith("diditaxi")) {
                    // The flags start the target in its own cleared task. If no app handles the
                    // scheme, the link is dropped and true is still returned, so the WebView stays
                    // where it is.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // No app handles this scheme; the link is ignored.
                    }
                    return true;
                } else if (url.contains("ele.me") || url.contains("meituan.com")) {
                    // Coarse and fine location are requested in two separate calls, both with
                    // request code 1, and only while coarse location is not granted. Returning
                    // false lets the WebView load the link without waiting for the answer.
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    }
                    return false;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // ---- 加载 URL ----
        loadMallUrl(createdView);
    }

    /**
     * Replaces the page with a centred message built from an inline HTML string, loaded with no
     * base URL and no history URL.
     */
    private void showLoadFailPage(WebView view) {
        String htmlContent = "<html><head><style>" +
                "body {text-align: center;margin: 0;padding: 20px;font-family: sans-serif;" +
                "display: flex;justify-content: center;align-items: center;height: 100%;}" +
                "</style></head><body><h1>加载失败，请检查您的网络连接。</h1></body></html>";
        view.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
    }

    /**
     * Clears history and restarts pageSite, then picks the URL. Normally it uses the describe
     * field of the first three_list entry of the first menu item, with parameters added. When the
     * data list is null or the first entry is null, it uses Constant.MINI_MALL with out_uid and an
     * MD5 sign of the user id placed between two copies of a fixed string.
     */
    private void loadMallUrl(SecondList createdView) {
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        if (MyApp.isLoggingEnabled()) Log.e("userId----------------", userId);
        if (binding == null || binding.myWebView == null) return;
        if (binding.myWebView.canGoBack()) binding.myWebView.clearHistory();
        pageSite.restart(); // the mall page loaded below is the first page again

        if (binding == null) return;

        String currentUserId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        if (createdView != null && createdView.getData() != null) {
            // An empty data list or an empty three_list throws at get(0). Only a null first entry
            // falls through to the default mall URL.
            List<SecondList.Second.Three_list> threeList = createdView.getData().get(0).getThree_list();
            if (threeList.get(0) != null) {
                String defaultWebUrl = threeList.get(0).getDescribe();
                // Each parameter is added only when its name appears nowhere in the URL, and a ?
                // is appended first if the URL has none. Example: describe m/shop and user 7 give
                // m/shop?&userId=7&appId=A&channelId=C. Here A is Constant.APP_ID and C is the
                // first channel code.
                if (!defaultWebUrl.contains("userId")) {
                    if (!defaultWebUrl.contains("?")) defaultWebUrl += "?";
                    if (!defaultWebUrl.contains("userId"))
                        defaultWebUrl += "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
                }
                if (!defaultWebUrl.contains("appId")) {
                    if (!defaultWebUrl.contains("?")) defaultWebUrl += "?";
                    if (!defaultWebUrl.contains("appId"))
                        defaultWebUrl += "&appId=" + Constant.APP_ID;
                }
                if (!defaultWebUrl.contains("channelId")) {
                    if (!defaultWebUrl.contains("?")) defaultWebUrl += "?";
                    if (!defaultWebUrl.contains("channelId"))
                        defaultWebUrl += "&channelId=" + JsonUtils.getFirstChannelCode();
                }
                // refreshTitleBar is inherited. It is set only when AppUtils.isReloadUrl accepts
                // the built URL and is never cleared here.
                if (AppUtils.isReloadUrl(defaultWebUrl)) {
                    refreshTitleBar = true;
                }
                PageEventUtils.reportUserAction(getContext(), "导航_商城", "加载商城url", defaultWebUrl);

                if (MyApp.isLoggingEnabled()) {
                    Log.e("weburl0:", defaultWebUrl + " " + DateUtils.currentTimestamp());
                }

                // The first load made while MyApp's debug flag is off turns the flag on and saves
                // this URL under Default_MyWebView_Url. While the flag stays on, later loads leave
                // the saved URL alone.
                if (!MyApp.isDebugMode()) {
                    MyApp.setDebugMode(true);
                    SPUtils.getInstance(MyApp.getContext()).putString(Constant.Default_MyWebView_Url, defaultWebUrl);
                }

                if (binding == null || binding.myWebView == null) return;
                // A URL containing &IsHaveReloadView= turns pull to refresh off. Otherwise the
                // Material header and onRefresh are installed once, and autoRefresh on that first
                // install runs onRefresh straight away.
                if (defaultWebUrl.contains("&IsHaveReloadView=")) {
                    binding.refreshLayout.setEnableRefresh(false);
                } else {
                    if (!refreshHeaderAdded) {
                        refreshHeaderAdded = true;
                        binding.refreshLayout.setRefreshHeader(new MaterialHeader(requireContext()).setColorSchemeColors(AppUtils.getSubjectColorInt()));
                        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
                        binding.refreshLayout.autoRefresh();
                    }
                    binding.refreshLayout.setEnableRefresh(true);
                }
                binding.myWebView.loadUrl(defaultWebUrl);
            } else {
                // The same default URL is built a second time for the action report, so the page
                // and the report receive identical strings.
                binding.myWebView.loadUrl(Constant.MINI_MALL + "&out_uid=" + currentUserId + "&sign=" + MD5Utils.encode("YOUR_SIGN_SALT" + currentUserId + "YOUR_SIGN_SALT"));
                PageEventUtils.reportUserAction(getContext(), "导航_商城", "加载商城url", Constant.MINI_MALL + "&out_uid=" + currentUserId + "&sign=" + MD5Utils.encode("YOUR_SIGN_SALT" + currentUserId + "YOUR_SIGN_SALT"));
            }
        } else {
            binding.myWebView.loadUrl(Constant.MINI_MALL + "&out_uid=" + currentUserId + "&sign=" + MD5Utils.encode("YOUR_SIGN_SALT" + currentUserId + "YOUR_SIGN_SALT"));
            PageEventUtils.reportUserAction(getContext(), "导航_商城", "加载商城url", Constant.MINI_MALL + "&out_uid=" + currentUserId + "&sign=" + MD5Utils.encode("YOUR_SIGN_SALT" + currentUserId + "YOUR_SIGN_SALT"));
        }
    }

    /**
     * The refresh indicator is finished at once on every path, without waiting for the page.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (binding == null || binding.myWebView == null) {
            refreshLayout.finishRefresh();
            return;
        }
        String currentUrl = binding.myWebView.getUrl();
        // When firstResume is false, or the current URL is neither http nor https (such as the
        // inline failure page), it sets firstResume and queries the menu again, which rebuilds the
        // whole page. A null URL with firstResume set falls to a plain reload.
        if (!firstResume || (currentUrl != null && !currentUrl.contains("http://") && !currentUrl.contains("https://"))) {
            firstResume = true;
            querySecondMenu();
        } else {
            binding.myWebView.reload();
        }
        refreshLayout.finishRefresh();
    }

    /**
     * With no user id in MyApp's preferences, it checks the inherited spUtils. It sends the user
     * to login if that is empty too, and otherwise calls GameUtils.openCpa. With a user id, it
     * calls GameUtils.openCpa directly.
     */
    @Override
    public void openLoginOrGame() {
        if (TextUtils.isEmpty(SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, ""))) {
            MyApp.isLoggingEnabled();
            if (TextUtils.isEmpty(spUtils.getStringOrDefault(Constant.USER_ID, ""))) {
                TokenUtils.logoutToLogin(requireActivity());
            } else {
                GameUtils.openCpa(requireContext());
            }
        } else {
            MyApp.isLoggingEnabled();
            GameUtils.openCpa(requireContext());
        }
    }

    @Override
    public void openQqMiniGame() {}

    /**
     * Stores the share section of the config even when no share is pending. If a share was
     * requested and the section has a share_table, the share is repeated for the remembered
     * target. This closes the loop in which a share with no config calls requestVipGetData.
     */
    @Override
    public void showInviteConfig(InviteConfig config) {
        if (null == config) return;
        mallShareConfig = config.getShare();
        if (!mallShareRequested || mallShareConfig == null || TextUtils.isEmpty(mallShareConfig.getShare_table())) return;
        if (mallShareToCircle) {
            shareWechatCircle();
        } else {
            shareWechatFriend();
        }
    }

    /**
     * Adds the Alipay user id to the common parameters and signs appId, userId and alipay with
     * SignUtil. The result is stored under sg, which is emptied on an emulator, and the request is
     * sent to loadRealInfo.
     */
    @Override
    public void bindAliPayAccount(AliPayAuthResult authResult) {
        JsonObject requestParams = JsonUtils.buildRequestParams();
        requestParams.addProperty("alipay", authResult.getAlipayUserId());
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject reqSignJson = new JsonObject();
        // appId is read back from the parameters, so JsonUtils.buildRequestParams must supply it,
        // or get returns null and getAsString throws.
        reqSignJson.addProperty("appId", requestParams.get("appId").getAsString());
        reqSignJson.addProperty("userId", userId);
        reqSignJson.addProperty("alipay", authResult.getAlipayUserId());
        String sign = SignUtil.signJson(reqSignJson);
        requestParams.addProperty("sg", sign);
        if (JsonUtils.isEmulator(MyApp.getContext())) requestParams.addProperty("sg", "");
        webViewPresenter.loadRealInfo(requestParams);
    }

    /**
     * Ignores the PrePay and calls JSGotoBindAlipayInfoSuccessData with an empty string. showTip
     * and showPayUrl call the same page function with text.
     */
    @Override
    public void showPrePayWx(PrePay prePay) {
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null)
            return;
        String js = "JSGotoBindAlipayInfoSuccessData('" + "" + "')";
        binding.myWebView.evaluateJavascript(js, null);
    }

    /**
     * Saves the PrePay URL as the authentication info, then starts authentication or the bind
     * page.
     */
    @Override
    public void showPrePay(PrePay prePay) {
        alipayAuthInfo = prePay.getUrl();
        startAlipayAuth();
    }

    /**
     * Does nothing without member info. Members whose is_alipay is 2 go to the alipay_bind page.
     * All others get AlipayUtils.authenticate, whose result comes back to alipayHandler as message
     * 12.
     */
    private void startAlipayAuth() {
        MemberBean memberBean = AppUtils.getMemberInfo();
        if (memberBean != null && memberBean.getData() != null) {
            if (memberBean.getData().getIs_alipay() == 2) {
                openPageByName("alipay_bind");
            } else {
                AlipayUtils.authenticate(alipayHandler, requireActivity(), alipayAuthWhat, alipayAuthInfo);
            }
        }
    }

    /**
     * Picks a description for the action report: modelName, else xLabel, else bitName. If no
     * handler takes the action, a channel is taken from index, or mapped from bitName by
     * mapGameToChannel and then mapBigGameToChannel. That channel is opened through
     * openGameOrLogin. The result tells whether anything handled the action.
     */
    public boolean openVcCommon(String bitName, String modelName, String xLabel, String index, String type, String name, String sceneID) {
        if (MyApp.isLoggingEnabled())
            Log.e("openVCCommon ", "codeBit:" + bitName + " name:" + modelName + " desc:" + xLabel + " action:" + index + " type:" + type);

        String description;
        if (!modelName.equals("")) {
            description = modelName;
        } else {
            description = !bitName.equals("") ? bitName : modelName;
            if (!xLabel.equals("")) description = xLabel;
        }
        PageEventUtils.reportUserAction(getContext(), "导航_H5", "前往" + description, bitName);

        // The handlers are tried in this order and the chain stops at the first that returns true,
        // so a code known to handleWebAction never reaches the page or task handlers.
        boolean handled = handleWebAction(bitName, modelName, index, xLabel);
        if (!handled) handled = handlePageAction(bitName, modelName, index, xLabel);
        if (!handled) handled = handleTaskAction(bitName, modelName, type, name, index);
        if (!handled) {
            // A non-empty index is used as the channel as it stands. Only an empty index leads to
            // mapping from bitName.
            String channel = TextUtils.isEmpty(index) ? GameUtils.mapGameToChannel(bitName) : index;
            if (TextUtils.isEmpty(channel)) {
                String bigChannel = GameUtils.mapBigGameToChannel(bitName);
                if (!TextUtils.isEmpty(bigChannel)) channel = bigChannel;
            }
            if (!TextUtils.isEmpty(channel)) {
                handled = openGameOrLogin(channel, modelName);
            }
        }
        return handled;
    }

    /**
     * Switches on bitName to a native action, and true means handled. The kefu_ cases contact
     * support but return false, so openVcCommon goes on to the later handlers with the same code.
     * Codes not listed return false.
     */
    @Override
    public boolean handleWebAction(String bitName, String modelName, String index, String xLabel) {
        Bundle bundle = new Bundle();
        switch (bitName) {
            case "tongyongh5":
            case "JP_Shop":
            case "tongyongh5_img": {
                String targetUrl = xLabel;
                // Only a label of at least 11 characters counts as a URL. Shorter or empty labels
                // return false and fall through to the other handlers. Parameters are added in the
                // same way as in loadMallUrl.
                if (xLabel != null && !xLabel.isEmpty() && !xLabel.equals("") && xLabel.length() >= 11) {
                    if (!xLabel.contains("userId")) {
                        if (!xLabel.contains("?")) targetUrl += "?";
                        if (!targetUrl.contains("userId"))
                            targetUrl += "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
                    }
                    if (!targetUrl.contains("appId")) {
                        if (!targetUrl.contains("?")) targetUrl += "?";
                        if (!targetUrl.contains("appId"))
                            targetUrl += "&appId=" + Constant.APP_ID;
                    }
                    if (!targetUrl.contains("channelId")) {
                        if (!targetUrl.contains("?")) targetUrl += "?";
                        if (!targetUrl.contains("channelId"))
                            targetUrl += "&channelId=" + JsonUtils.getFirstChannelCode();
                    }
                    bundle.putString("url", targetUrl);
                    bundle.putString("title", modelName);
                    Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                    intent.putExtra("key_url", bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                }
                return false;
            }

            // Opens Tj91WebViewActivity with the title only. The label and index are not used.
            case "taojin_day":
                Intent intent = new Intent(requireActivity(), Tj91WebViewActivity.class);
                intent.putExtra("title", modelName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;

            case "yw_cpa":
                openLoginOrGame();
                return true;

            case "super_vip_free_get": {
                bundle.putString("url", xLabel);
                bundle.putString("title", modelName);
                openPage(AddEnterpriseWeChatFragment.class, "key_url", bundle);
                return true;
            }

            // get_vip_title and Attention_page open the page named by bitName when the label is
            // empty, and open the label as a web URL otherwise.
            case "get_vip_title":
                if (TextUtils.isEmpty(xLabel)) {
                    openPageByName(bitName);
                } else {
                    bundle.putString("url", xLabel);
                    bundle.putString("title", modelName);
                    Intent vipIntent = new Intent(requireActivity(), CommonWebActivity.class);
                    vipIntent.putExtra("key_url", bundle);
                    vipIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(vipIntent);
                }
                return true;

            // When the label is not empty, get_vip opens MemberFragment with codeBit and title.
            // The label's content itself is not passed on.
            case "get_vip":
                if (TextUtils.isEmpty(xLabel)) {
                    openPageByName(bitName);
                } else {
                    bundle.putString("codeBit", bitName);
                    bundle.putString("title", modelName);
                    openPage(MemberFragment.class, "codeTitle", bundle);
                }
                return true;

            // zx_game opens the page named by index, not by the label.
            case "zx_game":
                openPageByName(index);
                return true;

            case "share_vip":
                openPageByName("friend");
                return true;

            case "3699_meta":
                openPageByName("universe");
                return true;

            // The four kefu_ cases return false even after contacting support, so openVcCommon
            // keeps looking for another handler.
            case "kefu_phone":
                contactByPhone();
                return false;

            case "kefu_qq":
                contactByQq();
                return false;

            case "kefu_weixin":
                contactByWechat();
                return false;

            case "kefu_qi_weixin":
                contactByQiWechat();
                return false;

            case "xs_task":
                GameUtils.openXsTask(requireActivity());
                return true;

            case "new_vip_recevice":
                openPageByName("receive_vip");
                return true;

            case "video_luck":
                openPageByName("video");
                return true;

            case "qqminigame":
                openQqMiniGame();
                return true;

            case "Attention_page": {
                String url = xLabel;
                if (TextUtils.isEmpty(url)) {
                    openPageByName(bitName);
                } else {
                    bundle.putString("url", xLabel);
                    bundle.putString("title", modelName);
                    Intent attentionIntent = new Intent(requireActivity(), CommonWebActivity.class);
                    attentionIntent.putExtra("key_url", bundle);
                    attentionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(attentionIntent);
                }
                return true;
            }

            // An empty or "0" label opens the address form for a new address with id 0. Any other
            // label is taken as the id of the address to edit.
            case "address":
                if (xLabel.equals("") || xLabel.equals("0")) {
                    bundle.putString(Constant.IsEditAddress, "0");
                    bundle.putString(Constant.AddressId, "0");
                } else {
                    bundle.putString(Constant.IsEditAddress, "1");
                    bundle.putString(Constant.AddressId, xLabel);
                }
                openPage(AddAddressFragment.class, "static_data", bundle);
                return true;

            case "address_h5": {
                // Takes the address page URL from member info, or a fixed fallback when it is
                // null, then appends a ? if missing. appId, userId and channelId are each added
                // only when absent. AppUtils.getMemberInfo must not return null here.
                String url = AppUtils.getMemberInfo().getAddress_url();
                if (url == null) url = "http://test.user.mall.example/pages/zysc/my/myaddress";
                if (!url.contains("?")) url += "?";
                if (!url.contains("appId")) url += "&appId=" + Constant.APP_ID;
                if (!url.contains("userId")) {
                    url += "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
                }
                if (!url.contains("channelId")) {
                    url += "&channelId=" + JsonUtils.getFirstChannelCode();
                }
                bundle.putString("url", url);
                bundle.putString("title", modelName);
                Intent addressIntent = new Intent(requireActivity(), CommonWebActivity.class);
                addressIntent.putExtra("key_url", bundle);
                addressIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(addressIntent);
                return true;
            }

            case "shandw": {
                bundle.putString("title", modelName);
                openPage(OnlineGame2Fragment.class, "key_url", bundle);
                return true;
            }

            case "fujin_Coupon": {
                bundle.putString("url", xLabel);
                bundle.putString("title", modelName);
                Intent couponIntent = new Intent(requireActivity(), CommonWebActivity.class);
                couponIntent.putExtra("key_url", bundle);
                couponIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(couponIntent);
                return true;
            }

            // A non-empty label is played as a guide video titled with modelName. The case returns
            // true even when the label is empty and nothing plays.
            case "playVideo": {
                if (!TextUtils.isEmpty(xLabel)) {
                    GuideMsg guideMsg = new GuideMsg();
                    GuideMsg.Data data = new GuideMsg.Data();
                    data.setUrl(xLabel);
                    data.setVideo_top_title(modelName);
                    guideMsg.setData(data);
                    showGuideVideo(guideMsg);
                }
                return true;
            }

            default:
                return false;
        }
    }

    /**
     * Reports the action and the phone contact, then opens the dialer with the support number.
     */
    @Override
    public void contactByPhone() {
        PageEventUtils.reportUserAction(getContext(), "联系客服页面", "前往客服专属电话", "contactByPhone");
        PageEventUtils.reportPhoneContact(requireContext());
        AppUtils.dialPhone(requireContext(), "400 000 0000");
    }

    /**
     * Reports the action and the QQ contact, then opens a QQ chat with the support account.
     */
    @Override
    public void contactByQq() {
        PageEventUtils.reportUserAction(getContext(), "联系客服页面", "前往客服专属QQ", "contactByQq");
        PageEventUtils.reportQqContact(requireContext());
        AppUtils.openQQChat(requireContext(), "100000000");
    }

    /**
     * Creates the shared WeChat API on first use. It opens the customer service chat only when the
     * installed WeChat reports an API level at or above the threshold below, with the stored user
     * id as the scene. Otherwise a toast asks the user to install or update WeChat.
     */
    @Override
    public void contactByWechat() {
        PageEventUtils.reportUserAction(getContext(), "联系客服页面", "前往客服专属微信", "contactByWechat");
        if (MyApp.wxApi == null)
            MyApp.wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", true);
        // The same threshold is used in contactByQiWechat. A lower value, including the one
        // returned when WeChat is not installed, leads to the toast.
        boolean supports = MyApp.wxApi.getWXAppSupportAPI() >= 671090490;
        if (supports) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WECOM_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID_WECHAT?scene=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
            MyApp.wxApi.sendReq(req);
        } else {
            ToastUtils.toast("您的微信版本过低或手机当前未安装微信,请安装最新版微信后再试");
        }
    }

    /**
     * Follows the contactByWechat flow with a different customer service id and report text.
     */
    @Override
    public void contactByQiWechat() {
        PageEventUtils.reportUserAction(getContext(), "联系客服页面", "前往客服七区微信客服", "contactByQiWechat");
        if (MyApp.wxApi == null)
            MyApp.wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", true);
        boolean supports = MyApp.wxApi.getWXAppSupportAPI() >= 671090490;
        if (supports) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WECOM_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID_QI_WECHAT?scene=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
            MyApp.wxApi.sendReq(req);
        } else {
            ToastUtils.toast("您的微信版本过低或手机当前未安装微信,请安装最新版微信后再试");
        }
    }

    /**
     * Scans the main menu in order and returns the name of the first entry whose code_bit matches.
     * When type is non-empty, the type must match too. No list or no match gives an empty string.
     */
    @Override
    public String getMenuNameByCode(String codeBit, String type) {
        List<MainMenu.Data> menuList = AppUtils.getMainMenu().getData();
        if (menuList != null) {
            for (int i = 0; i < menuList.size(); i++) {
                if (type != null && type.length() > 0) {
                    if (menuList.get(i).getCode_bit().equals(codeBit) && menuList.get(i).getType().equals(type)) {
                        return menuList.get(i).getMenu_name();
                    }
                } else if (menuList.get(i).getCode_bit().equals(codeBit)) {
                    return menuList.get(i).getMenu_name();
                }
            }
        }
        return "";
    }

    // --------------------------------- JS 交互相关 ---------------------------------
    private void registerJsBridge() {
        if (binding == null || binding.myWebView == null) return;
        // Exposes an anonymous object to page script as partyMethod. Bridge methods are called on
        // a WebView background thread, so back, openAppPage and openH5Game post their work to the
        // main looper. The other methods call fragment code directly from that thread.
        binding.myWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void back() {
                if (MyApp.isLoggingEnabled()) Log.e("JavascriptInterface 1111 --------js call back", "");
                // Runs on the main thread and is skipped if the fragment is detached by then.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isAdded() && getActivity() != null) {
                        popToBack();
                    }
                });
            }

            // Posts the EventBus event that hides the overlay colour. ShowAlertBgTabBar posts the
            // matching show event with this page's name and the colour.
            @JavascriptInterface
            public void HiddenAlertBgTabBar() {
                EventBus.getDefault().post(new EventBusMessage("HiddenAlertBGColor_Setting", ""));
            }

            @JavascriptInterface
            public void ShowAlertBgTabBar(String hexColor) {
                if (MyApp.isLoggingEnabled())
                    Log.e("webView11111 ------", " ShowAlertBgTabBar");
                EventBus.getDefault().post(new EventBusMessage("ShowAlertBGColor_Setting", getPageName(), hexColor));
            }

            // Finishes the whole host activity, and only for a page that pageSite trusts.
            @JavascriptInterface
            public void exit() {
                if (!pageSite.isTrusted()) return;
                if (MyApp.isLoggingEnabled()) Log.e("JavascriptInterface 2222 --------js call exit", "");
                requireActivity().finish();
            }

            @JavascriptInterface
            public void JSRequestUserRealInfo() {
                requestSignedWebInfo();
            }

            @JavascriptInterface
            public void JSBindAlpayInfo() {
                requestBindAlipay();
            }

            @JavascriptInterface
            public void JSDeleteAlpayInfo() {
                requestDeleteAlipay();
            }

            // Schedules a synthetic tap on the WebView 300 ms later. The binding must still exist
            // when this is called.
            @JavascriptInterface
            public void JSSuchUserTouchAction() {
                scheduleTap();
            }

            // The three strings are passed unchanged to updateRealInfo, which signs the name and
            // number.
            @JavascriptInterface
            public void JSUpdateUserRealInfo(String isAl, String identityName, String identityNumber) {
                updateRealInfo(isAl, identityName, identityNumber);
            }

            @JavascriptInterface
            public void JSUpdateTixianUserFailStatus() {
                requestTixianFail();
            }

            @JavascriptInterface
            public void shareCircle() {
                shareWechatCircle();
            }

            @JavascriptInterface
            public void shareFriend() {
                shareWechatFriend();
            }

            // Unlike download, this passes no progress listener, so progressListener receives
            // nothing from this download and it gets no retries.
            @JavascriptInterface
            public void startDownloadApk(String ktddUrl) {
                if (!pageSite.isTrusted()) return;
                lastDownloadUrl = ktddUrl;
                MyApp.getInstance().getDownloadManager()
                        .startDownload(ktddUrl, "", null);
            }

            // Delete and stop are not gated by pageSite and leave lastDownloadUrl unchanged.
            @JavascriptInterface
            public void DeleteDownloadApk(String ktddUrl) {
                MyApp.getInstance().getDownloadManager()
                        .deleteDownload(ktddUrl);
            }

            @JavascriptInterface
            public void StopDownloadApk(String ktddUrl) {
                MyApp.getInstance().getDownloadManager()
                        .cancelDownload(ktddUrl);
            }

            // Asks the manager to install the file downloaded from this URL, and records the URL
            // for reloadApk.
            @JavascriptInterface
            public void InstallApkFile(String ktddUrl) {
                if (!pageSite.isTrusted()) return;
                lastDownloadUrl = ktddUrl;
                MyApp.getInstance().getDownloadManager()
                        .installApk(ktddUrl);
            }

            // Runs openVcCommon on the main thread with empty type, name and scene id. Its boolean
            // result is discarded.
            @JavascriptInterface
            public void openAppPage(String bitName, String modelName, String xLabel, String index) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        openVcCommon(bitName, modelName, xLabel, index, "", "", "");
                    }
                });
            }

            // Answers 1 when the package is installed and 2 when it is not.
            @JavascriptInterface
            public int isInstall(String packageName) {
                return AppUtils.hasPackage(requireActivity().getApplication(), packageName) ? 1 : 2;
            }

            // Launches the named package through AppUtils, only for a trusted page.
            @JavascriptInterface
            public void openApp(String packageName) {
                if (!pageSite.isTrusted()) return;
                AppUtils.launchAppPackage(requireActivity(), packageName);
            }

            // Starts the download under the given name with progressListener. Progress, completion
            // and errors come back through handleStateUpdate and on to onProgress and the retry
            // logic.
            @JavascriptInterface
            public void downloadWithName(String ktddUrl, String name) {
                if (!pageSite.isTrusted()) return;
                lastDownloadUrl = ktddUrl;
                MyApp.getInstance().getDownloadManager()
                        .startDownload(ktddUrl, name, progressListener);
            }

            // The same as downloadWithName with an empty name.
            @JavascriptInterface
            public void download(String ktddUrl) {
                if (!pageSite.isTrusted()) return;
                lastDownloadUrl = ktddUrl;
                MyApp.getInstance().getDownloadManager()
                        .startDownload(ktddUrl, "", progressListener);
            }

            // Packs the title, game id and user id, and opens H5GameWebFragment on the main thread
            // if the fragment is still attached.
            @JavascriptInterface
            public void openH5Game(String gameTitle, String id, String userId) {
                Bundle bundle = new Bundle();
                bundle.putString("gameName", gameTitle);
                bundle.putString("gid", id);
                bundle.putString("uid", userId);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isAdded() && getActivity() != null) {
                        openPage(H5GameWebFragment.class, "key_url", bundle);
                    }
                });
            }

            @JavascriptInterface
            public void openLocation() {
                AppUtils.requestLocationPermission(requireActivity());
            }

            @JavascriptInterface
            public Map<String, AppDownloadManager.DownloadTaskGameIdInfo> getDownloadApks() {
                AppDownloadManager instance = MyApp.getInstance().getDownloadManager();
                return instance.getGameIdInfos();
            }

            @JavascriptInterface
            public void finishTask(int totalTaskId, int itemTaskId) {}

            // Stores both task ids as strings under TotalTaskId and ItemTaskId in the top
            // activity's preferences, then shares to the circle. newShareFriendData does the same
            // before a friend share.
            @JavascriptInterface
            public void shareCircledData(int totalTaskId, int itemTaskId) {
                SPUtils spUtils = SPUtils.getInstance(XPageActivity.getTopActivity());
                spUtils.putString(Constant.TotalTaskId, totalTaskId + "");
                spUtils.putString(Constant.ItemTaskId, itemTaskId + "");
                shareWechatCircle();
            }

            @JavascriptInterface
            public void newShareFriendData(int totalTaskId, int itemTaskId) {
                SPUtils spUtils = SPUtils.getInstance(XPageActivity.getTopActivity());
                spUtils.putString(Constant.TotalTaskId, totalTaskId + "");
                spUtils.putString(Constant.ItemTaskId, itemTaskId + "");
                shareWechatFriend();
            }
        }, "partyMethod");
    }

    /**
     * Opens a dialog only when none is showing. Finishing calls onVideoFinished and cancelling
     * calls onVideoPlayFinish, and both clear videoDialog so that another dialog can open.
     */
    private void showGuideVideo(GuideMsg guideMsg) {
        if (videoDialog == null) {
            videoDialog = new VideoPlayDialog(requireContext(), guideMsg);
            videoDialog.setOnVideoFinishListener(this::onVideoFinished);
            videoDialog.setOnVideoCancelListener(this::onVideoPlayFinish);
            videoDialog.show();
        }
    }

    /**
     * Calls the page's JSUpdateTixianUserFailStatusSuccessData with an empty string. showPayMethod
     * calls the same function with its message, so the page can tell them apart only by the
     * argument.
     */
    @Override
    public void showWithdrawResult(BaseData baseData) {
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null)
            return;
        String js = "JSUpdateTixianUserFailStatusSuccessData('" + "" + "')";
        binding.myWebView.evaluateJavascript(js, null);
    }

    @Override
    public void showPayMethod(String message) {
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null)
            return;
        if (MyApp.isLoggingEnabled())
            Log.e("onUpdateTixianUserFailStatusError ------", " message:" + message);
        String js = "JSUpdateTixianUserFailStatusSuccessData('" + message + "')";
        binding.myWebView.evaluateJavascript(js, null);
    }

    /**
     * Calls JSUpdateUserRealInfoSuccessData with an empty string. showNotice passes its tip to the
     * same function.
     */
    @Override
    public void showOrderResult(BaseData baseData) {
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null)
            return;
        String js = "JSUpdateUserRealInfoSuccessData('" + "" + "')";
        binding.myWebView.evaluateJavascript(js, null);
    }

    /**
     * Calls JSDeleteAlpayInfoSuccessData with an empty string. showOrderId passes the order id to
     * the same function.
     */
    @Override
    public void showPayResult(BaseData baseData) {
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null)
            return;
        String js = "JSDeleteAlpayInfoSuccessData('" + "" + "')";
        binding.myWebView.evaluateJavascript(js, null);
    }

    /**
     * Serialises the bean with JsonUtil and passes the JSON text inside single quotes to
     * JSRequestUserRealInfoSuccessData. showPayError sends its error text to the same function.
     */
    @Override
    public void showRealInfo(MyWebViewRealBean realBean) {
        String realInfoJson = JsonUtil.toJson(realBean);
        if (MyApp.isLoggingEnabled())
            Log.e("onRequestUserRealInfo ------", " baseDataJson:" + realInfoJson);
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null)
            return;
        String js = "JSRequestUserRealInfoSuccessData('" + realInfoJson + "')";
        binding.myWebView.evaluateJavascript(js, null);
    }

    /**
     * The prompt text goes to JSGotoBindAlipayInfoSuccessData, the same function that showPrePayWx
     * and showPayUrl call.
     */
    @Override
    public void showTip(String prompt) {
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null)
            return;
        String js = "JSGotoBindAlipayInfoSuccessData('" + prompt + "')";
        binding.myWebView.evaluateJavascript(js, null);
    }

    @Override
    public void showPayError(String errorStr) {
        if (MyApp.isLoggingEnabled())
            Log.e("onRequestUserRealInfo ------", " " + "onRequestUserRealInfoError" + ":" + errorStr);
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null)
            return;
        String js = "JSRequestUserRealInfoSuccessData('" + errorStr + "')";
        binding.myWebView.evaluateJavascript(js, null);
    }

    @Override
    public void showPayUrl(String url) {
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null)
            return;
        if (MyApp.isLoggingEnabled())
            Log.e("onUpdateAlpayInfoError ------", " " + "message" + ":" + url);
        String js = "JSGotoBindAlipayInfoSuccessData('" + url + "')";
        binding.myWebView.evaluateJavascript(js, null);
    }

    @Override
    public void showNotice(String tip) {
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null)
            return;
        if (MyApp.isLoggingEnabled())
            Log.e("onUpdateUserRealInfoError ------", " " + "message" + ":" + tip);
        String js = "JSUpdateUserRealInfoSuccessData('" + tip + "')";
        binding.myWebView.evaluateJavascript(js, null);
    }

    @Override
    public void showOrderId(String orderId) {
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null)
            return;
        String js = "JSDeleteAlpayInfoSuccessData('" + orderId + "')";
        binding.myWebView.evaluateJavascript(js, null);
    }

    /**
     * Calls the page's Js3699StartVideo from onResume and after the simulated tap. It returns
     * without acting once the binding is gone.
     */
    public void startVideoJs() {
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null)
            return;
        if (MyApp.isLoggingEnabled()) Log.e("Js3699StartVideo ------", " " + 121212);
        String js = "Js3699StartVideo()";
        binding.myWebView.evaluateJavascript(js, null);
    }

    /**
     * Called from onPause. The page receives Js3699StopVideo.
     */
    public void stopVideoJs() {
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null)
            return;
        if (MyApp.isLoggingEnabled()) Log.e("Js3699StartVideo ------", " " + 121212);
        String js = "Js3699StopVideo()";
        binding.myWebView.evaluateJavascript(js, null);
    }

    /**
     * Called from onResume when Constant.IsReloadWebViewBL is set or firstResume is false.
     */
    public void reloadWebViewJs() {
        if (binding == null || binding.myWebView == null || binding == null || binding.myWebView == null)
            return;
        if (MyApp.isLoggingEnabled()) Log.e("threeJsReloadWebView ------", " " + 121212);
        String js = "Js3699ReloadWebView()";
        binding.myWebView.evaluateJavascript(js, null);
    }

    /**
     * Called from every onPageFinished. Only the first call reaches the page, because the flag is
     * cleared either way.
     */
    public void finishWebViewJs() {
        if (binding == null || binding.myWebView == null) return;
        if (binding.myWebView != null && webViewFirstLoad) {
            if (MyApp.isLoggingEnabled()) Log.e("threeJsReloadWebView ------", " " + 121212);
            String js = "Js3699FinishWebView()";
            binding.myWebView.evaluateJavascript(js, null);
        }
        webViewFirstLoad = false;
    }

    @Override
    public void showMessage(String message) {}

    @Override
    public void showVipOk(VipOkBean vipOkBean) {}

    @Override
    public void showVipOkResult(VipOkBean vipOkBean) {}

    /**
     * Never consumes a key.
     */
    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Pops this page unless its name is null or equals the selected tab page name.
     */
    @Override
    public void checkCurrentPageMessage() {
        String currentPageName = getPageName();
        if (currentPageName == null || currentPageName.equals(Constant.SelectedTabbarPageName))
            return;
        if (MyApp.isLoggingEnabled())
            Log.e("MainPopVC------------", "currentPageName:" + currentPageName);
        popToBack();
    }

    /** With no stored user id, asks the user to sign in again ("reLogin") and answers true. */
    private static boolean askSignInIfSignedOut(String userId) {
        if (!TextUtils.isEmpty(userId)) return false;
        EventBus.getDefault().post(new EventBusMessage("reLogin"));
        return true;
    }

    /**
     * Posts a reLogin event and stops when the user is signed out. app_id and user_id go in as
     * integers, so a non-numeric user id or APP_ID throws NumberFormatException. The sign covers
     * userId and appId, read back as strings. requestBindUser and requestDeleteAlipay build the
     * same request and differ only in the presenter call.
     */
    @Override
    public void requestSignedWebInfo() {
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        if (askSignInIfSignedOut(userId)) return;
        JsonObject requestParams = JsonUtils.buildRequestParams();
        requestParams.addProperty("app_id", Integer.valueOf(Constant.APP_ID));
        requestParams.addProperty("user_id", Integer.valueOf(userId));
        JsonObject reqSignJson = new JsonObject();
        reqSignJson.addProperty("userId", requestParams.get("user_id").getAsString());
        reqSignJson.addProperty("appId", requestParams.get("app_id").getAsString());
        String sign = SignUtil.signJson(reqSignJson);
        requestParams.addProperty("sg", sign);
        if (JsonUtils.isEmulator(MyApp.getContext())) requestParams.addProperty("sg", "");
        webViewPresenter.queryVipInfo(requestParams);
    }

    /**
     * Entry point for the page's JSBindAlpayInfo. requestBindUser sends the signed request to
     * loadPayInfo.
     */
    public void requestBindAlipay() {
        requestBindUser();
    }

    private void requestBindUser() {
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        if (askSignInIfSignedOut(userId)) return;
        JsonObject requestParams = JsonUtils.buildRequestParams();
        requestParams.addProperty("app_id", Integer.valueOf(Constant.APP_ID));
        requestParams.addProperty("user_id", Integer.valueOf(userId));
        JsonObject reqSignJson = new JsonObject();
        reqSignJson.addProperty("userId", requestParams.get("user_id").getAsString());
        reqSignJson.addProperty("appId", requestParams.get("app_id").getAsString());
        String sign = SignUtil.signJson(reqSignJson);
        requestParams.addProperty("sg", sign);
        if (JsonUtils.isEmulator(MyApp.getContext())) requestParams.addProperty("sg", "");
        webViewPresenter.loadPayInfo(requestParams);
    }

    /**
     * The same signed request as requestSignedWebInfo, sent to createOrder.
     */
    public void requestDeleteAlipay() {
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        if (askSignInIfSignedOut(userId)) return;
        JsonObject requestParams = JsonUtils.buildRequestParams();
        requestParams.addProperty("app_id", Integer.valueOf(Constant.APP_ID));
        requestParams.addProperty("user_id", Integer.valueOf(userId));
        JsonObject reqSignJson = new JsonObject();
        reqSignJson.addProperty("userId", requestParams.get("user_id").getAsString());
        reqSignJson.addProperty("appId", requestParams.get("app_id").getAsString());
        String sign = SignUtil.signJson(reqSignJson);
        requestParams.addProperty("sg", sign);
        if (JsonUtils.isEmulator(MyApp.getContext())) requestParams.addProperty("sg", "");
        webViewPresenter.createOrder(requestParams);
    }

    /**
     * Has no sign-in check, so a missing user id is signed as an empty string. The sign covers
     * appId, userId, identityName and identityNumber, while isAl goes only into the parameters.
     */
    public void updateRealInfo(String isAl, String identityName, String identityNumber) {
        JsonObject requestParams = JsonUtils.buildRequestParams();
        requestParams.addProperty("isAl", isAl);
        requestParams.addProperty("identityName", identityName);
        requestParams.addProperty("identityNumber", identityNumber);
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject reqSignJson = new JsonObject();
        reqSignJson.addProperty("appId", requestParams.get("appId").getAsString());
        reqSignJson.addProperty("userId", userId);
        reqSignJson.addProperty("identityName", identityName);
        reqSignJson.addProperty("identityNumber", identityNumber);
        String sign = SignUtil.signJson(reqSignJson);
        requestParams.addProperty("sg", sign);
        if (JsonUtils.isEmulator(MyApp.getContext())) requestParams.addProperty("sg", "");
        webViewPresenter.queryPayStatus(requestParams);
    }

    /**
     * Sends only the common parameters to submitWithdraw, with no sign and no user id check.
     */
    public void requestTixianFail() {
        JsonObject requestParams = JsonUtils.buildRequestParams();
        webViewPresenter.submitWithdraw(requestParams);
    }

    /**
     * Records the request and the circle target first. With a share_table, it builds the share URL
     * and shares it with the app logo, passing false where shareWechatFriend passes true. Without
     * one it loads the invite config, and showInviteConfig repeats the share when a usable config
     * arrives.
     */
    @Override
    public void shareWechatCircle() {
        mallShareRequested = true;
        mallShareToCircle = true;
        InviteConfig.Share share = mallShareConfig;
        if (share != null && !TextUtils.isEmpty(share.getShare_table())) {
            SPUtils spUtils = SPUtils.getInstance(MyApp.getContext());
            String salesmanId = spUtils.getStringOrDefault(Constant.SALESMAN_ID, "");
            spUtils.getStringOrDefault(Constant.USER_ID, "");
            String url = mallShareConfig.getUrl();
            // The ? is added before any parameter check. Then userId, appId, channelId, salesmanId
            // and pageId are each added only when absent. Example: s with user 7, no salesman and
            // page 5 gives s?&userId=7&appId=A&channelId=C&salesmanId=&pageId=5.
            if (!url.contains("?")) url += "?";
            if (!url.contains("userId"))
                url += "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
            if (!url.contains("appId")) url += "&appId=" + Constant.APP_ID;
            if (!url.contains("channelId")) url += "&channelId=" + JsonUtils.getFirstChannelCode();
            if (!url.contains("salesmanId")) url += "&salesmanId=" + salesmanId;
            String shareUrl = !url.contains("pageId") ? url + "&pageId=" + mallShareConfig.getPage_id() : url;
            WechatUtils.shareWebpage(false, mallShareConfig.getShare_table(), shareUrl, mallShareConfig.getContent(),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo_2025_2), requireContext());
            PageEventUtils.reportUserAction(getContext(), "h5_" + getPageName(), "分享微信朋友圈", "shareCircle");
            return;
        }
        requestVipGetData();
    }

    /**
     * Mirrors shareWechatCircle with the friend target and its own report text. A missing config
     * also ends in requestVipGetData.
     */
    @Override
    public void shareWechatFriend() {
        mallShareRequested = true;
        mallShareToCircle = false;
        InviteConfig.Share share = mallShareConfig;
        if (share != null && !TextUtils.isEmpty(share.getShare_table())) {
            String salesmanId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.SALESMAN_ID, "");
            String url = mallShareConfig.getUrl();
            if (!url.contains("?")) url += "?";
            if (!url.contains("userId"))
                url += "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
            if (!url.contains("appId")) url += "&appId=" + Constant.APP_ID;
            if (!url.contains("channelId")) url += "&channelId=" + JsonUtils.getFirstChannelCode();
            if (!url.contains("salesmanId")) url += "&salesmanId=" + salesmanId;
            String shareUrl = !url.contains("pageId") ? url + "&pageId=" + mallShareConfig.getPage_id() : url;
            WechatUtils.shareWebpage(true, mallShareConfig.getShare_table(), shareUrl, mallShareConfig.getContent(),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo_2025_2), requireContext());
            PageEventUtils.reportUserAction(getContext(), "h5_" + getPageName(), "分享微信好友", "newShareFriend");
            return;
        }
        requestVipGetData();
    }

    /**
     * Loads the invite config with only the common parameters.
     */
    private void requestVipGetData() {
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        vipPresenter.loadInviteConfig(jsonObject);
    }

    /**
     * Tells the page refreshGuide when the WebView exists, then dismisses the dialog and clears
     * the field so showGuideVideo can open another.
     */
    private void onVideoFinished() {
        PageEventUtils.reportUserAction(getContext(), "导航_h5", "弹框视频播放完成", "playVideoFinish");
        if (binding != null && binding.myWebView != null) {
            if (MyApp.isLoggingEnabled())
                Log.e("onResume-----00000666666", "555555");
            binding.myWebView.evaluateJavascript("refreshGuide()", null);
        }
        if (videoDialog != null) {
            videoDialog.dismiss();
            videoDialog = null;
        }
    }

    /**
     * On cancel, the field is cleared without calling dismiss.
     */
    private void onVideoPlayFinish() {
        PageEventUtils.reportUserAction(getContext(), "导航_h5", "弹框视频播放取消", "playVideoCancel");
        if (videoDialog != null) videoDialog = null;
    }

    /**
     * 重新下载上次的apk
     */
    private void reloadApk() {
        // Restarts lastDownloadUrl with an empty name and no progress listener, so this download
        // sends no onProgress updates.
        PageEventUtils.reportUserActionWithCode(MyApp.getContext(),
                "CommonWebFragment", "apk重新下载", "", "",
                "apk_reload_down");
        MyApp.getInstance().getDownloadManager()
                .startDownload(lastDownloadUrl, "", null);
    }

    /**
     * Clears anything pending on reloadHandler first, so several reload events within one second
     * lead to a single reloadApk.
     */
    private void scheduleReload() {
        cancelDelayedTasks();
        reloadHandler.postDelayed(this::reloadApk, 1000);
    }

    /**
     * Used only for the delayed reloadApk. cancelDelayedTasks clears its whole queue.
     */
    private Handler reloadHandler = new Handler(Looper.myLooper());
    /**
     * The share section from the last showInviteConfig, which stays null until then. Both share
     * methods read it.
     */
    private InviteConfig.Share mallShareConfig;
    private void cancelDelayedTasks() {
        reloadHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Dispatches a down event and an up event at view point (1,1), 50 ms apart in event time,
     * straight to the WebView. Both events are recycled afterwards and must not be used again.
     */
    private void simulateTap() {
        long currentTime = SystemClock.uptimeMillis();
        MotionEvent downEvent = MotionEvent.obtain(currentTime, currentTime, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent upEvent = MotionEvent.obtain(currentTime + 50, currentTime + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        binding.myWebView.dispatchTouchEvent(downEvent);
        binding.myWebView.dispatchTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }

    /**
     * Posts the tap 300 ms later on the WebView's own queue.
     */
    private void scheduleTap() {
        binding.myWebView.postDelayed(this::simulateTap, 300);
    }

    /**
     * Called from both onResume and onPageFinished, so the start happens on whichever comes last:
     * the page flag or the resume. Clearing videoAutoPlayed allows only one start.
     */
    private void tryStartVideo() {
        if (firstPlayVideo && resumed) {
            if (videoAutoPlayed) {
                videoAutoPlayed = false;
                binding.myWebView.postDelayed(this::simulateTapAndStartVideo, 300);
            }
        }
    }

    /**
     * The same synthetic tap as simulateTap, followed by Js3699StartVideo.
     */
    private void simulateTapAndStartVideo() {
        long currentTime = SystemClock.uptimeMillis();
        MotionEvent downEvent = MotionEvent.obtain(currentTime, currentTime, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent upEvent = MotionEvent.obtain(currentTime + 50, currentTime + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        binding.myWebView.dispatchTouchEvent(downEvent);
        binding.myWebView.dispatchTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
        startVideoJs();
    }

    /**
     * Accepts only code 99 with a non-null data list whose first three_list entry is non-null and
     * has a non-empty type. The list is then stored with AppUtils.setSecondListC, and the WebView
     * is set up and loaded. An empty data list or three_list throws at get(0).
     */
    @Override
    public void showData(int bitName, SecondList modelName) {
        SecondList createdView = modelName;
        if (null == createdView.getData()) return;
        List<SecondList.Second.Three_list> threeList = createdView.getData().get(0).getThree_list();
        if (null == threeList.get(0)) return;
        String type = threeList.get(0).getType();
        if (type.isEmpty() || type.length() <= 0 || bitName != 99) return;
        AppUtils.setSecondListC(createdView);
        setupWebView(createdView);
    }

    /**
     * Buckets the time since onCreate into a readable label and reports it once, under this page's
     * name.
     */
    private void reportPageLoadTime() {
        if (pageLoadReported) {
            return; // 如果已上报过，则不再上报
        }
        pageLoadReported = true; // 标记为已上报

        long loadTime = System.currentTimeMillis() - pageStartTime;

        // 将加载时间转换为易读的时间区间
        String loadTimeRange;
        // Example: 1200 ms fails the 1000 test and passes the 1500 test, giving the 1.5 second
        // label. 4500 ms lands in the 5 second bucket, because there is no 4.5 second step.
        // Anything over 10000 ms gets the beyond 10 seconds label.
        if (loadTime <= 100) {
            loadTimeRange = "100毫秒以内";
        } else if (loadTime <= 300) {
            loadTimeRange = "300毫秒以内";
        } else if (loadTime <= 500) {
            loadTimeRange = "500毫秒以内";
        } else if (loadTime <= 800) {
            loadTimeRange = "800毫秒以内";
        } else if (loadTime <= 1000) {
            loadTimeRange = "1秒以内";
        } else if (loadTime <= 1500) {
            loadTimeRange = "1.5秒以内";
        } else if (loadTime <= 2000) {
            loadTimeRange = "2秒以内";
        } else if (loadTime <= 2500) {
            loadTimeRange = "2.5秒以内";
        } else if (loadTime <= 3000) {
            loadTimeRange = "3秒以内";
        } else if (loadTime <= 3500) {
            loadTimeRange = "3.5秒以内";
        } else if (loadTime <= 4000) {
            loadTimeRange = "4秒以内";
        } else if (loadTime <= 5000) {
            loadTimeRange = "5秒以内";
        } else if (loadTime <= 6000) {
            loadTimeRange = "6秒以内";
        } else if (loadTime <= 7000) {
            loadTimeRange = "7秒以内";
        } else if (loadTime <= 8000) {
            loadTimeRange = "8秒以内";
        } else if (loadTime <= 9000) {
            loadTimeRange = "9秒以内";
        } else if (loadTime <= 10000) {
            loadTimeRange = "10秒以内";
        } else if (loadTime > 10000) {
            loadTimeRange = "10秒以外";
        } else {
            loadTimeRange = ""; // 处理意外情况，虽然理论上不会发生
        }

        PageEventUtils.reportUserAction(MyApp.getContext(),
                getPageName(),
                "页面加载时间：" + loadTimeRange,
                "updatePageLoadTime");
    }

    /**
     * On apk_reload_down it reports the event and reloads the page. If a download was started
     * earlier, it also schedules reloadApk one second later. The binding must still exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage event) {
        if (MyApp.isLoggingEnabled()) {
            Log.e("CommonWebFragment  eventMessageEvent ------", " eventMessageEvent --------------");
            Log.e("CommonWebFragment  eventMessageEvent ------", " eventMessageEvent:" + event.getEvent());
        }
        if (event != null && event.getEvent().equals("apk_reload_down")) {
            // 下面是再次加载
            PageEventUtils.reportUserActionWithCode(MyApp.getContext(),
                    "CommonWebFragment", "页面重新加载", "", "",
                    "apk_reload_down");
            if (binding.myWebView != null) {
                binding.myWebView.reload();
                if (!TextUtils.isEmpty(lastDownloadUrl)) {
                    scheduleReload();
                }
            }
        }
    }

    // --------------------------------- 生命周期 ---------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Marks the start time for the load time report.
        super.onCreate(savedInstanceState);
        pageStartTime = System.currentTimeMillis();
    }

    /**
     * resumed is set before tryStartVideo, which needs it. When Constant.IsReloadWebViewBL is set
     * or firstResume is false, it calls Js3699ReloadWebView and clears the global flag. It then
     * makes the status bar transparent, lays content out behind it, calls refreshGuide and starts
     * the page video.
     */
    @Override
    public void onResume() {
        resumed = true;
        tryStartVideo();
        if (Constant.IsReloadWebViewBL || !firstResume) {
            if (MyApp.isLoggingEnabled()) Log.e("onResume-----00000", "999999999");
            reloadWebViewJs();
            Constant.IsReloadWebViewBL = false;
        }
        super.onResume();
        PageEventUtils.reportUserAction(getContext(), "导航_" + getString(R.string.mall), "初始化", "onResume");
        Window win = requireActivity().getWindow();
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = win.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.setStatusBarColor(Color.TRANSPARENT);
        if (binding == null || binding.myWebView == null) return;
        if (binding != null && binding.myWebView != null) {
            binding.myWebView.evaluateJavascript("refreshGuide()", null);
        }
        startVideoJs();
    }

    /**
     * Results are forwarded to PermissionUtil after the default handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Clears resumed so no automatic video start happens while paused, and tells the page to stop
     * its video.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        stopVideoJs();
    }

    /**
     * The presenters are attached on every start, but releaseResources detaches them only from
     * onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        updateTaskPresenter.attachView(this);
        vipPresenter.attachView(this);
        webViewPresenter.attachView(this);
    }

    /**
     * Volume keys go to the default handling. Other keys step the WebView back while it has
     * history, consuming the key. On the first page the fragment pops itself and the key is still
     * passed on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return super.onKeyDown(keyCode, event);
        }
        if (binding != null && binding.myWebView != null) {
            if (binding.myWebView.canGoBack()) {
                binding.myWebView.goBack();
                return true;
            }
            popToBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @NonNull
    @Override
    protected FragmentMiniMallBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentMiniMallBinding.inflate(inflater, parent, false);
    }

    /**
     * The base class gets no title bar. The layout's own titleBar is used and kept hidden.
     */
    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    protected void onFragmentHide() {}

    /**
     * Attaches this fragment to the new presenter at once, unlike the other three presenters,
     * which wait for onStart.
     */
    @Override
    public CommonPresenter<SecondList> createCommonPresenter() {
        CommonPresenter<SecondList> presenter = new CommonPresenter<>("1");
        presenter.attachView(this); // 绑定
        return presenter;
    }

    /**
     * Must not be called after onDestroyView, which sets binding to null.
     */
    public WebView getWebView() {
        return binding.myWebView;
    }

    /**
     * Drops pending retries, then stops and destroys the WebView and nulls binding before the base
     * teardown. The binding checks in the page callbacks depend on this null.
     */
    @Override
    public void onDestroyView() {
        if (mainHandler != null) mainHandler.removeCallbacksAndMessages(null);
        if (binding != null) {
            if (binding.myWebView != null) {
                binding.myWebView.stopLoading();
                binding.myWebView.destroy();
            }
            binding = null;
        }
        super.onDestroyView();
    }

    /**
     * Releases presenters, listeners, handlers and notifications before the base onDestroy, then
     * unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Detaches the three presenters, removes the listener registered for lastDownloadUrl, clears
     * and nulls mainHandler, and cancels the notification. If the binding still exists, it takes
     * the WebView out of its parent, pauses its media and destroys it.
     */
    public void releaseResources() {
        // 释放所有P层
        if (updateTaskPresenter != null) {
            updateTaskPresenter.detachView();
        }
        if (vipPresenter != null) {
            vipPresenter.detachView();
        }
        if (webViewPresenter != null) {
            webViewPresenter.detachView();
        }

        // 关闭下载进度监听器
        if (progressListener != null) {
            // The manager removes listeners by URL, so only the listener for the last download is
            // removed. progressListener is nulled either way.
            if (!lastDownloadUrl.isEmpty()) {
                MyApp.getInstance().getDownloadManager().removeProgressListener(lastDownloadUrl);
            }
            progressListener = null;
        }

        // 清空所有待处理的Handler消息和任务
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        // 取消所有通知显示
        if (downloadNotifier != null) {
            downloadNotifier.cancelNotification();
        }

        // 释放WebView资源
        if (binding != null && binding.myWebView != null) {
            // The WebView is removed from its parent before it is stopped and destroyed, so the
            // layout no longer holds it.
            ViewParent parent = binding.myWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(binding.myWebView);
            }
            binding.myWebView.stopLoading();
            // Pauses every video and audio element through script before the clients are detached
            // and the WebView is destroyed.
            binding.myWebView.evaluateJavascript("javascript:(function(){var videos = document.getElementsByTagName('video'); for(var i = 0; i < videos.length; i++) { videos[i].pause(); } var audios = document.getElementsByTagName('audio'); for(var i = 0; i < audios.length; i++) { audios[i].pause(); }})();", null);
            binding.myWebView.setWebChromeClient(null);
            binding.myWebView.setWebViewClient(null);
            binding.myWebView.destroy();
        }
    }

}
