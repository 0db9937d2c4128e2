/*
 * Hosts an H5 game in a WebView and connects the page to native downloads, account services and
 * Alipay authorization. createTitleBar builds a signed game address from the "key_url" argument
 * bundle and loads it, and initViews configures the WebView, its clients and the JavaScript bridge
 * named "partyMethod". Bridge calls either act directly through the app's download manager or
 * build signed parameters for webViewPresenter, whose View callbacks answer the page by evaluating
 * named JavaScript functions. Shared state includes pendingDownloadUrl, payUrl, pageSite and two
 * Handlers. Teardown runs through onDestroyView, which destroys the WebView and clears binding,
 * and onDestroy or exitPage, which call releaseWebView.
 */
package com.tellerel.core.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseFragment;
import com.game.new3699game.contract.MyWebViewContract;
import com.game.new3699game.contract.VipGetContract;
import com.game.new3699game.databinding.FragmentCommonWebNolaBinding;
import com.game.new3699game.entity.AliPayAuthResult;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.InviteConfig;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.MyWebViewRealBean;
import com.game.new3699game.entity.PrePay;
import com.game.new3699game.entity.VipOkBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.MyWebViewPresenter;
import com.game.new3699game.presenter.VipGetPresenter;
import com.game.new3699game.utils.AlipayUtils;
import com.game.new3699game.utils.AppDownloadManager;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.DateUtils;
import com.game.new3699game.utils.DownloadNotifier;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.PermissionUtil;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.SignUtil;
import com.game.new3699game.utils.WebPageSite;
import com.game.new3699game.webview.FragmentKeyDown;
import com.game.new3699game.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 文件描述：h5游戏窗口宿主片段
 */
@SuppressLint("NonConstantResourceId")
@Page(anim = CoreAnim.slide,name = "h5_game_webView")
public class H5GameWebFragment extends BaseFragment<FragmentCommonWebNolaBinding> implements FragmentKeyDown , VipGetContract.View , MyWebViewContract.View {

    // 当前游戏名称
    public String gameName;

    // 标题栏引用
    TitleBar titleBar;
    // 加载进度对话框
    private LoadingDialog loadingDialog;
    // 下载通知器
    DownloadNotifier downloadNotifier;
    // 分享信息配置
    private InviteConfig.Share share;
    // 是否正在退出
    private boolean exiting;
    // 下载监听器
    private DownloadListener1 downloadListener;
    // 签名前缀
    private String signPrefix = "5";
    // 签名密钥
    private String signSecret = "YOUR_SIGN_SECRET";
    // 持久化存储
    private SPUtils spUtils;
    // Web视图业务代理
    private final MyWebViewContract.Presenter webViewPresenter = new MyWebViewPresenter("1");
    // 下载重试处理器
    private Handler downloadHandler;
    // UI线程处理器
    private Handler uiHandler = new Handler(Looper.myLooper());
    // 最大重试次数
    private final int maxRetries = 3;
    // 当前剩余重试次数
    int retryCount = maxRetries;
    // VIP业务代理
    private final VipGetContract.Presenter vipPresenter = new VipGetPresenter("1");

    @Override
    protected void initListeners() {}

    // 当前待下载地址
    private String pendingDownloadUrl = "";
    /**
     * pageSite is told about every page start in onPageStarted, and its isTrusted() result decides
     * whether the bridge's download, install and app-launch calls do anything.
     */
    private final WebPageSite pageSite = new WebPageSite();

    /**
     * The same value is passed to AlipayUtils.authenticate as the request code and checked as
     * msg.what in alipayHandler, so both places must keep using this one field.
     */
    private final int alipayRequestCode = 12;

    /**
     * 向前端推送下载状态进度
     */
    final void notifyDownloadProgress(String url, int status, long downloadedSize, long totalSize) {
        // Each check returns quietly, so progress reports arriving after onDestroyView has cleared
        // binding are dropped. For url "a.apk", status 3 and sizes 0 and 0, the page runs
        // onProgress('a.apk',3,0,0).
        if (binding == null) return;
        if (binding.myWebView == null) return;
        WebSettings webSetting = binding.myWebView.getSettings();
        if (webSetting == null) return;
        binding.myWebView.loadUrl(String.format(Locale.getDefault(),
                "javascript:onProgress('%s',%d,%d,%d)",
                url,
                status,
                downloadedSize,
                totalSize));
    }

    /**
     * 记录生成的支付页面地址，供支付宝回调使用
     */
    private String payUrl = "";

    /**
     * 清理所有延迟任务
     */
    private void cancelDelayedTasks() {
        // Passing null removes every pending runnable and message on uiHandler, which includes
        // queued back() and exit() posts from the bridge as well as an earlier scheduled reload.
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 发起支付宝绑定请求
     */
    private void requestBindAlipay() {
        // The stored user id must parse as an integer, because Integer.valueOf throws
        // NumberFormatException on an empty or non-numeric value before any request is sent.
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("app_id", Integer.valueOf(Constant.APP_ID));
        params.addProperty("user_id", Integer.valueOf(userId));
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", params.get("user_id").getAsString());
        sign.addProperty("appId", params.get("app_id").getAsString());
        // The signature covers only userId and appId, both read back as strings from params. On an
        // emulator the next step replaces sg with an empty string.
        params.addProperty("sg", SignUtil.signJson(sign));
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            params.addProperty("sg", "");
        }
        webViewPresenter.loadPayInfo(params);
    }

    /**
     * 根据当前绑定状态决定是否走支付宝授权
     */
    private void startAlipayAuth() {
        MemberBean info = AppUtils.getMemberInfo();
        if (info == null || info.getData() == null) {
            return;
        }
        // A value of 2 opens the page named "alipay_bind". Any other value starts Alipay
        // authorization with payUrl, and the result comes back to alipayHandler under
        // alipayRequestCode.
        if (info.getData().getIs_alipay() == 2) {
            openPageByName("alipay_bind");
        } else {
            AlipayUtils.authenticate(alipayHandler, requireActivity(), alipayRequestCode, payUrl);
        }
    }

    /**
     * 配置WebView参数
     */
    private void  configureWebSettings(WebView webView) {
        // The WebView draws on a hardware layer. Zoom and wide viewport are off, and multiple
        // windows and automatic JS window opening are on, so popups reach the clients set in
        // initViews.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setGeolocationEnabled(true);

        // The app's cache directory is used for both the app cache path and the geolocation
        // database path.
        String APP_CACHE_DIRNAME = requireContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(APP_CACHE_DIRNAME);
        webSettings.setGeolocationDatabasePath(APP_CACHE_DIRNAME);

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // 是否允许js代码
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // 设置支持DOM storage API
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Content debugging is switched off only inside this API 26+ branch, together with
            // enabling the database API.
            WebView.setWebContentsDebuggingEnabled(false);
            //启动WebView存储数据库
            webSettings.setDatabaseEnabled(true);
        }

        //页面自适应
        webSettings.setLoadWithOverviewMode(true);
        //媒体播放需要用户手势触发
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setSaveFormData(true);
        //加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否可以访问本地文件
        webSettings.setAllowFileAccess(true);
        // 界面默认大小
        webSettings.setTextZoom(100);
        webSettings.setBlockNetworkImage(false);
        // Compatibility mode lets an HTTPS page load some HTTP subresources, as the WebView
        // decides.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Runs from the title bar's back arrow: it steps back through WebView history first and leaves
     * the page only when there is no history.
     */
    private void onBackClicked(View v) {
        if (binding.myWebView.canGoBack()) {
            binding.myWebView.goBack();
        } else {
            popToBack();
        }
    }

    /**
     * Each call uses up one retry. Once exitPage has set exiting, the call does nothing, so a
     * retry posted before exit never re-enqueues the task.
     */
    private void retryDownload(DownloadTask task) {
        if (!exiting) {
            retryCount--;
            task.enqueue(downloadListener);
        }
    }

    private void openDownloadUrl(String url, String userAgent, String contentDisposition,
                                 String mimetype, long contentLength) {
        // Only the url is used. It goes to the system as an ACTION_VIEW intent, and any failure,
        // such as no activity able to handle it, is printed and ignored.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            requireContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reloadApkDownload() {
        // Restarts the last address recorded by the bridge through the app-wide download manager,
        // with an empty name and no listener.
        PageEventUtils.reportUserActionWithCode(MyApp.getContext(),"H5GameWebFragment","apk重新下载","","","apk_reload_down");
        MyApp.getInstance().getDownloadManager().startDownload(pendingDownloadUrl, "", null);
    }

    /**
     * 处理下载失败的重试逻辑
     */
    final void onDownloadError(DownloadTask task) {
        // retryCount starts at 3. After errors one, two and three, retries are posted and the
        // count falls to 2, 1 and 0, so the fourth error shows the toast and sends status 3 to the
        // page. The counter is a fragment field, so it is shared by every task.
        if (retryCount < 1) {
            Toast.makeText(requireActivity().getApplicationContext(), "下载失败，请稍后重试",
                    Toast.LENGTH_LONG).show();
            if (binding != null && binding.myWebView != null) {
                WebSettings webSetting = binding.myWebView.getSettings();
                if (webSetting != null) {
                    notifyDownloadProgress(task.getUrl(), 3, 0, 0);
                }
            }
            return;
        }
        // Waits 5000 ms on downloadHandler before re-enqueueing. onDestroyView and releaseWebView
        // clear this handler's pending callbacks.
        downloadHandler.postDelayed(() -> retryDownload(task), 5000);
    }

    /**
     * 初始化H5文件下载监听器
     */
    private void setupDownloadListener() {
        // Downloads started by links inside the page are not fetched in the app but handed to the
        // system through openDownloadUrl. Bridge downloads go through the app's download manager.
        binding.myWebView.setDownloadListener(
                (url, userAgent, contentDisposition, mimetype, contentLength) -> {
                    openDownloadUrl(url, userAgent, contentDisposition, mimetype, contentLength);
                });
    }

    /**
     * 延迟重新发起下载
     */
    private void scheduleReload() {
        cancelDelayedTasks();
        uiHandler.postDelayed(() -> reloadApkDownload(), 1000);
    }

    /**
     * 向web注入桥接方法
     */
    private void registerJsBridge() {
        // Bridge methods are called off the UI thread, so back() and exit() post their work to
        // uiHandler, which uses the looper of the thread that created the fragment. The methods
        // guarded by pageSite.isTrusted() are startDownloadApk, download, InstallApkFile,
        // downloadWithName and openApp.
        binding.myWebView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void back() {
                uiHandler.post(() -> popToBack());
            }

            @JavascriptInterface
            public void exit() {
                uiHandler.post(() -> exitPage());
            }

            // The argument is used as the download address. Storing it in pendingDownloadUrl lets
            // the "apk_reload_down" event restart it and lets releaseWebView remove its progress
            // listener.
            @JavascriptInterface
            public void startDownloadApk(String taskId) {
                if (!pageSite.isTrusted()) return;
                String url = taskId;
                pendingDownloadUrl = url;
                MyApp.getInstance().getDownloadManager().startDownload(url, "", null);
            }
            @JavascriptInterface
            public Map<String ,AppDownloadManager.DownloadTaskGameIdInfo > getDownloadApks() {
                AppDownloadManager downloadManager = MyApp.getInstance().getDownloadManager();
                return downloadManager.getGameIdInfos();
            }
            @JavascriptInterface
            public void download(String packageName) {
                if (!pageSite.isTrusted()) return;
                pendingDownloadUrl = packageName;
                MyApp.getInstance().getDownloadManager().startDownload(packageName, "", null);
            }

            // The argument is passed as-is to installApk and also becomes pendingDownloadUrl,
            // replacing any earlier address.
            @JavascriptInterface
            public void InstallApkFile(String srcApiFile) {
                if (!pageSite.isTrusted()) return;
                pendingDownloadUrl = srcApiFile;
                MyApp.getInstance().getDownloadManager().installApk(srcApiFile);
            }
            // These two calls are not gated by pageSite and do not touch pendingDownloadUrl.
            @JavascriptInterface
            public void StopDownloadApk(String srcApiFile) {
                MyApp.getInstance().getDownloadManager().cancelDownload(srcApiFile);
            }
            @JavascriptInterface
            public void DeleteDownloadApk(String srcApiFile) {
                MyApp.getInstance().getDownloadManager().deleteDownload(srcApiFile);
            }

            @JavascriptInterface
            public void downloadWithName(String taskId, String name) {
                if (!pageSite.isTrusted()) return;
                String url = taskId;
                pendingDownloadUrl = url;
                MyApp.getInstance().getDownloadManager().startDownload(url, name, null);
            }

            // Returns 1 when the package is installed and 2 otherwise, so the page must test for
            // those two integers rather than a boolean.
            @JavascriptInterface
            public int isInstall(String packageName) {
                return AppUtils.hasPackage(requireActivity().getApplication(), packageName) ? 1 : 2;
            }

            @JavascriptInterface
            public void openApp(String packageName) {
                if (!pageSite.isTrusted()) return;
                AppUtils.launchAppPackage(requireActivity(), packageName);
            }

            @JavascriptInterface
            public void openLocation() {
                AppUtils.requestLocationPermission(requireActivity());
            }

            // Broadcasts the message text together with this page's name. The hide call below
            // sends an empty payload and no page name.
            @JavascriptInterface
            public void ShowAlertBgTabBar(String msg) {
                if (MyApp.isLoggingEnabled()) {
                    Log.e("webView3333 ------"," ShowAlertBgTabBar");
                }
                EventBus.getDefault().post(new EventBusMessage("ShowAlertBGColor_Setting", getPageName(), msg));
            }

            @JavascriptInterface
            public void HiddenAlertBgTabBar() {
                EventBus.getDefault().post(new EventBusMessage("HiddenAlertBGColor_Setting", ""));
            }

            @JavascriptInterface
            public void JSRequestUserRealInfo() {
                H5GameWebFragment.this.requestUserRealInfo();
            }

            // The three page arguments map in order onto updateUserRealInfo's parameters, which
            // store them as "isAl", "identityName" and "identityNumber".
            @JavascriptInterface
            public void JSUpdateUserRealInfo(String identityType, String name, String number) {
                updateUserRealInfo(identityType, name, number);
            }

            @JavascriptInterface
            public void JSDeleteAlpayInfo() {
                deleteAlipayInfo();
            }

            @JavascriptInterface
            public void JSBindAlpayInfo() {
                bindAlipayInfo();
            }

            @JavascriptInterface
            public void JSUpdateTixianUserFailStatus() {
                updateTixianUserFailStatus();
            }

            @JavascriptInterface
            public void newShareFriend() {
                shareToFriend();
            }

        }, "partyMethod");
    }

    @Override
    protected void initViews() {
        super.initViews();

        // A white status bar with the light-status-bar flag gives dark status icons. Setting the
        // whole flag value replaces any other system UI visibility flags.
        requireActivity().getWindow().setStatusBarColor(android.graphics.Color.WHITE);
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The dialog is shown before the first load and dismissed in onPageFinished.
        loadingDialog = new LoadingDialog(requireContext(), "加载中...");
        loadingDialog.show();
        configureWebSettings(binding.myWebView);

        // Clears any back history the WebView already holds, so back navigation starts from the
        // game page loaded in createTitleBar.
        if (binding.myWebView.canGoBack()) {
            binding.myWebView.clearHistory();
        }

        binding.myWebView.setWebChromeClient(new WebChromeClient() {
            private View customView;
            private CustomViewCallback customViewCallback;

            /**
             * 全屏播放配置
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one fullscreen view is kept. A second request while one is showing is
                // refused at once through its callback, and the accepted view is laid over the
                // whole decor view at full size.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                FrameLayout decorView = (FrameLayout) requireActivity().getWindow().getDecorView();
                decorView.addView(customView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                // Both showing and hiding request portrait, so fullscreen playback never rotates
                // the screen.
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onHideCustomView() {
                // Returns when nothing is shown, so customViewCallback is only used after
                // onShowCustomView has stored it.
                if (customView == null) {
                    return;
                }

                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                FrameLayout decorView = (FrameLayout) requireActivity().getWindow().getDecorView();
                decorView.removeView(customView);
                customView = null;
                customViewCallback.onCustomViewHidden();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return true;
            }
            // Page requests for camera, microphone and similar resources are handed to
            // PermissionUtil, which shows a dialog and answers the request.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                PermissionUtil.showWebPermissionDialog(requireContext(), request);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Both branches below do the same thing, so at 100 percent the bar is hidden
                // whenever the inherited titleBarEnabled is false, whatever the history holds.
                if (titleBar == null) {
                    return;
                }
                if (newProgress == 100) {
                    if (view.canGoBack()) {
                        if (titleBar != null && !titleBarEnabled) {
                            titleBar.setVisibility(View.GONE);
                        }
                    } else if (titleBar != null && !titleBarEnabled) {
                        titleBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        binding.myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Every request address is logged with a timestamp, whether or not logging is
                // enabled. super normally returns null, which lets WebView load the resource
                // itself.
                String requestUrl = request.getUrl().toString();
                Log.e("shouldInterceptRequest ---------------------------------------  url1111111:", requestUrl + " " + DateUtils.currentTimestamp());
                try {
                   return super.shouldInterceptRequest(view, request);
                } catch (Exception e) {
                    Log.e("报错了 ---------------------------------------  url1111111:", requestUrl + " " + DateUtils.currentTimestamp());
                    // If the default call throws, an empty plain-text response is returned, so
                    // that one resource fails without ending the page.
                    return new WebResourceResponse("text/plain", "UTF-8",null);
                }
            }


            // Returning true tells the system the renderer loss was handled, so the app process is
            // not killed. The method then rebuilds a signed address with a new timestamp and loads
            // it again from the same "key_url" arguments used in createTitleBar.
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // 停止并清理 WebView
               if (null != binding && binding.myWebView != null)  binding.myWebView.loadUrl("about:blank");

                // 渲染器异常终止后，重新加载页面
                Bundle args = getArguments();
                if (args != null) {
                    Bundle bundle = args.getBundle("key_url");
                    if (bundle != null) {
                        String urlParam = bundle.getString("gameName");
                        String gid = bundle.getString("gid");
                        String uId = bundle.getString("uid");

                        // The timestamp is in Unix seconds and is signed as md5(signPrefix + t +
                        // signSecret). For t "1000", the hashed text is "51000" followed by the
                        // secret.
                        String t =  DateUtils.toUnixSeconds(DateUtils.currentTimestamp());
                        String sg = Util.md5( signPrefix + t + signSecret);
                        String signUrl = Constant.mHomeUrl + gid + "&uid=" + uId + "&type=0&t=" + t + "&sign=" + sg;
                        HashMap<String, String> headers = new HashMap();
                        if (null != binding && binding.myWebView != null)  binding.myWebView.loadUrl(signUrl, headers);
                    }
                }
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Clears the inherited refreshTitleBar flag, dismisses the first-load dialog, then
                // calls the page's Js3699FinishWebView hook on every finished page.
                refreshTitleBar = false;
                super.onPageFinished(view, url);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                notifyPageFinished();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each started page address goes to pageSite before any page script can run, so
                // the bridge's trust checks follow the page that is currently loading.
                pageSite.onPageStarted(url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so pages with bad certificates never
                // display.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // weixin, alipay, alipays, mailto and tel addresses open in an outside app. Any
                // other address, such as an https link, is loaded again in this same view with
                // empty headers. Returning true in both cases keeps WebView from loading the
                // address itself.
                String url = request.getUrl().toString();

                //外部协议交由系统打开
                if (url != null && (url.startsWith("weixin://") || url.startsWith("alipay://")
                        || url.startsWith("alipays://") || url.startsWith("mailto:")
                        || url.startsWith("tel:"))) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // If no app handles the scheme, the exception is printed and the link is still
                    // consumed, so nothing happens on screen.
                    return true;
                } else {
                    Map<String, String> headers = new HashMap<>();
                    view.loadUrl(url, headers);
                }
                return true;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This older overload also hides the title bar on every navigation, since both
                // branches hide it. It then routes addresses exactly as the request-based overload
                // above does.
                if (view.canGoBack()) {
                    if (titleBar != null) {
                        titleBar.setVisibility(View.GONE);
                    }
                } else if (titleBar != null ) {
                    titleBar.setVisibility(View.GONE);
                }
                //外部协议交由系统打开
                if (url != null && (url.startsWith("weixin://") || url.startsWith("alipay://")
                        || url.startsWith("alipays://") || url.startsWith("mailto:")
                        || url.startsWith("tel:"))) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    Map<String, String> headers = new HashMap<>();
                    view.loadUrl(url, headers);
                }
                return true;
            }
        });

        // Created only once, so a later initViews keeps the same handler and any retries already
        // posted on it.
        if (downloadHandler == null) {
            downloadHandler = new Handler(Looper.myLooper());
        }
        setupDownloadListener();
        // The bridge is registered after the clients are set, but the first page load starts in
        // createTitleBar.
        registerJsBridge();
        share = new InviteConfig.Share();
        spUtils = SPUtils.getInstance(requireContext());
    }

    public void  releaseWebView() {
        // cancelAll acts on OkDownload's shared dispatcher, so it cancels every task in it, not
        // only those started here.
        OkDownload.with().downloadDispatcher().cancelAll();

        // 清理Handler回调
        if (downloadHandler != null) {
            downloadHandler.removeCallbacksAndMessages(null);
            downloadHandler = null;
        }
        if (webViewPresenter != null) {
            webViewPresenter.detachView();
        }

        // Only the progress listener for the last address the bridge recorded is removed.
        MyApp.getInstance().getDownloadManager().removeProgressListener(pendingDownloadUrl);

        // In a normal teardown onDestroyView has already set binding to null, so only the
        // download, presenter and notifier cleanup runs here. This block acts when exitPage calls
        // the method while the view is still alive.
        if (null != binding) {
            if (binding != null && binding.myWebView != null) {
                ViewParent parent = binding.myWebView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(binding.myWebView);
                }

                // 2. 停止WebView加载
                binding.myWebView.stopLoading();

                // 3. 暂停页面中的音视频
                binding.myWebView.evaluateJavascript(
                        "javascript:(function(){" +
                                "var videos = document.getElementsByTagName('video'); " +
                                "for(var i = 0; i < videos.length; i++) { videos[i].pause(); } " +
                                "var audios = document.getElementsByTagName('audio'); " +
                                "for(var i = 0; i < audios.length; i++) { audios[i].pause(); }" +
                                "})();", null);
                // Removing both clients stops page callbacks such as onPageFinished from running
                // during and after destroy.
                binding.myWebView.setWebChromeClient(null);
                binding.myWebView.setWebViewClient(null);

                // Passing true also clears disk cache files, which the WebView shares across the
                // app.
                binding.myWebView.clearCache(true);
                binding.myWebView.clearHistory();

                // 4. 释放WebView资源（建议在Activity/Fragment销毁时调用）
                binding.myWebView.destroy();
            }
        }
        if (vipPresenter != null) {
            vipPresenter.detachView();
        }
        // DownloadNotifier清理
        if (downloadNotifier != null) {
            downloadNotifier.cancelNotification();
        }
    }

    @Override
    protected TitleBar createTitleBar() {
        // The back arrow uses onBackClicked, so it steps back through WebView history before
        // leaving.
        titleBar = TitleUtils.addTitleBar((ViewGroup) getRootView(), getPageTitle(), v -> {
            onBackClicked(v);
        });
        titleBar.setTitleColor(getResources().getColor(R.color.default_title_color, null));
        titleBar.setBackgroundColor(getResources().getColor(R.color.white, null));
        titleBar.setLeftImageResource(R.mipmap.arrow_left);
        Bundle args = getArguments();
        if (args != null) {
            final Bundle bundle = args.getBundle("key_url");
            if (bundle != null) {
                String title = bundle.getString("gameName");
                String gid = bundle.getString("gid");
                String uId = bundle.getString("uid");
                String t =  DateUtils.toUnixSeconds(DateUtils.currentTimestamp());
                String sg = Util.md5(signPrefix + t + this.signSecret);
                // The gid is appended right after Constant.mHomeUrl, so that constant must end
                // where the game id value belongs. For gid "7", uid "42" and t "1000", the result
                // is mHomeUrl + "7&uid=42&type=0&t=1000&sign=" + the md5 hex.
                String signUrl = Constant.mHomeUrl + gid + "&uid=" + uId + "&type=0&t=" + t + "&sign=" + sg;
                if (MyApp.isLoggingEnabled()) {
                    Log.e("H5GameWeb 1111111111 ---------------------------------------  url1111111:", signUrl + " " + DateUtils.currentTimestamp());
                }
                HashMap<String, String> headers = new HashMap();
                binding.myWebView.loadUrl(signUrl, headers);

                titleBar.setTitle(title);
            }
            // When arguments exist but lack "key_url", the bar is returned without loading
            // anything. With no arguments at all, null is returned even though titleBar is already
            // set.
            return titleBar;
        }
        return null;
    }

    public void reloadWebView() {
        if (binding != null && binding.myWebView != null) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("threeJsReloadWebView ------", " 121212");
            }
            // Asks the page to reload itself through its Js3699ReloadWebView function instead of
            // reloading the WebView. onResume calls this when Constant.IsReloadWebViewBL is set.
            binding.myWebView.evaluateJavascript("Js3699ReloadWebView()", null);
        }
    }

    @NonNull
    @Override
    protected FragmentCommonWebNolaBinding createViewBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentCommonWebNolaBinding.inflate(inflater, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaches on every start. webViewPresenter is attached once in onCreate, and both are
        // detached in releaseWebView.
        vipPresenter.attachView(this);
    }

    @Override
    public void showVipOkResult(VipOkBean result) {

    }

    @Override
    public void showMessage(String msg ) {

    }

    @Override
    public void showVipOk(VipOkBean result) {
    }

    @Override
    public void showInviteConfig(InviteConfig result) {
    }

    @Override
    public void showRealInfo(MyWebViewRealBean myWebViewRealBean) {
        // The bean is serialized to JSON and then quoted as a JS string literal, so the page
        // receives JSON text to parse, not an object. showPayError calls the same page function
        // with an error message instead.
        String baseDataJson = JsonUtil.toJson(myWebViewRealBean);
        if (MyApp.isLoggingEnabled()) {
            Log.e("onRequestUserRealInfo ------", " baseDataJson:" + baseDataJson);
        }
        if (binding != null && binding.myWebView != null) {
            binding.myWebView.evaluateJavascript("JSRequestUserRealInfoSuccessData(" + JSONObject.quote(baseDataJson) + ")" , null);
        }
    }

    @Override
    public void showOrderResult(BaseData data) {
        if (binding != null && binding.myWebView != null) {
            // The page gets an empty string here, while showNotice calls the same function with a
            // message, so the page tells outcomes apart by the argument.
            binding.myWebView.evaluateJavascript("JSUpdateUserRealInfoSuccessData('')", null);
        }
    }

    @Override
    public void showPayResult(BaseData data) {
        if (binding != null && binding.myWebView != null) {
            // showOrderId calls the same page function with the order id quoted, while this path
            // passes an empty string.
            binding.myWebView.evaluateJavascript("JSDeleteAlpayInfoSuccessData('')", null);
        }
    }

    @Override
    public void showWithdrawResult(BaseData data) {
        if (binding != null && binding.myWebView != null) {
            binding.myWebView.evaluateJavascript("JSUpdateTixianUserFailStatusSuccessData('')", null);
        }
    }

    @Override
    public void showPrePay(PrePay payData) {
        // Stores the address for AlipayUtils.authenticate before startAlipayAuth runs, because
        // that method reads payUrl.
        payUrl = payData.getUrl();
        startAlipayAuth();
    }

    @Override
    public void showPrePayWx(PrePay payData) {
        if (binding != null && binding.myWebView != null) {
            binding.myWebView.evaluateJavascript("JSGotoBindAlipayInfoSuccessData('')", null);
        }
    }

    /**
     * 支付宝授权结果
     */
    public void onAlipayAuthResult(final AliPayAuthResult authResult) {
        // Expects JsonUtils.buildRequestParams to set an "appId" entry, since
        // get("appId").getAsString() fails if it is absent. The signature covers appId, userId and
        // the Alipay user id.
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("alipay", authResult.getAlipayUserId());
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject sign = new JsonObject();
        sign.addProperty("appId", params.get("appId").getAsString());
        sign.addProperty("userId", userId);
        sign.addProperty("alipay", authResult.getAlipayUserId());
        params.addProperty("sg", SignUtil.signJson(sign));
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            params.addProperty("sg", "");
        }
        webViewPresenter.loadRealInfo(params);
    }


    @Override
    public void showOrderId(String orderId) {
        if (binding != null && binding.myWebView != null) {
            binding.myWebView.evaluateJavascript("JSDeleteAlpayInfoSuccessData(" + JSONObject.quote(orderId) + ")", null);
        }
    }

    private final Handler alipayHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with alipayRequestCode are read, and the result is passed on only when
            // the status is "9000" and the code is "200". Every other outcome is dropped without
            // telling the page.
            if (msg.what == alipayRequestCode) {
                AliPayAuthResult authResult = new AliPayAuthResult((Map<String, String>) (msg.obj), true);
                if (TextUtils.equals(authResult.getResultStatus(), "9000")
                        && TextUtils.equals(authResult.getResultCode(), "200")) {
                    onAlipayAuthResult(authResult);
                }
            }
        }
    };

    /**
     * Builds the same integer app_id and user_id pair and signature as requestBindAlipay, but
     * sends it through queryVipInfo.
     */
    public void requestUserRealInfo() {
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("app_id", Integer.valueOf(Constant.APP_ID));
        params.addProperty("user_id", Integer.valueOf(userId));
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", params.get("user_id").getAsString());
        sign.addProperty("appId", params.get("app_id").getAsString());
        params.addProperty("sg", SignUtil.signJson(sign));
        ContextCompat.checkSelfPermission(MyApp.getContext(),
                "android.permission.QUERY_ALL_PACKAGES");
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            params.addProperty("sg", "");
        }
        webViewPresenter.queryVipInfo(params);
    }


    @Override
    public void showPayError(String errorMsg) {
        if (MyApp.isLoggingEnabled()) {
            Log.e("onRequestUserRealInfo ------", " onRequestUserRealInfoError:" + errorMsg);
        }
        if (binding != null && binding.myWebView != null) {
            binding.myWebView.evaluateJavascript("JSRequestUserRealInfoSuccessData(" + JSONObject.quote(errorMsg) + ")", null);
        }
    }


    @Override
    public void showPayUrl(String payUrl) {
        if (binding != null && binding.myWebView != null) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("onUpdateAlpayInfoError ------", " message:" + payUrl);
            }
            binding.myWebView.evaluateJavascript("JSGotoBindAlipayInfoSuccessData(" + JSONObject.quote(payUrl) + ")" , null);
        }
    }

    @Override
    public void showPayMethod(String message) {
        if (binding != null && binding.myWebView != null) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("onUpdateTixianUserFailStatusError ------", " message:" + message);
            }
            binding.myWebView.evaluateJavascript("JSUpdateTixianUserFailStatusSuccessData(" + JSONObject.quote(message) + ")", null);
        }
    }

    @Override
    public void showNotice(String message) {
        if (binding != null && binding.myWebView != null) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("onUpdateUserRealInfoError ------", " message:" + message);
            }
            binding.myWebView.evaluateJavascript("JSUpdateUserRealInfoSuccessData(" + JSONObject.quote(message) + ")", null);
        }
    }


    @Override
    public void showTip(String tip) {
        if (binding != null && binding.myWebView != null) {
            binding.myWebView.evaluateJavascript("JSGotoBindAlipayInfoSuccessData(" + JSONObject.quote(tip) + ")", null);
        }
    }

    /**
     * Uses the same signed parameter set as requestBindAlipay and requestUserRealInfo, and sends
     * it through createOrder.
     */
    public void deleteAlipayInfo() {
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("app_id", Integer.valueOf(Constant.APP_ID));
        params.addProperty("user_id", Integer.valueOf(userId));
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", params.get("user_id").getAsString());
        sign.addProperty("appId", params.get("app_id").getAsString());
        params.addProperty("sg", SignUtil.signJson(sign));
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            params.addProperty("sg", "");
        }
        webViewPresenter.createOrder(params);
    }

    public void bindAlipayInfo() {
        requestBindAlipay();
    }

    public void updateTixianUserFailStatus() {
        // Sends only the default parameters, without user id or sg signature.
        JsonObject params = JsonUtils.buildRequestParams();

        webViewPresenter.submitWithdraw(params);
    }
    public void updateUserRealInfo(String defaultText, String identity,String authCredential) {
        JsonObject payParams = JsonUtils.buildRequestParams();
        // "isAl" is sent but left out of the signature, which covers appId, userId, identityName
        // and identityNumber.
        payParams.addProperty("isAl", defaultText);
        payParams.addProperty("identityName", identity);
        payParams.addProperty("identityNumber", authCredential);
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject sign = new JsonObject();
        sign.addProperty("appId", payParams.get("appId").getAsString());
        sign.addProperty("userId", userId);
        sign.addProperty("identityName", identity);
        sign.addProperty("identityNumber", authCredential);
        payParams.addProperty("sg", SignUtil.signJson(sign));
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            payParams.addProperty("sg", "");
        }
        webViewPresenter.queryPayStatus(payParams);
    }

    /**
     * These hooks call page functions Js3699StartVideo and Js3699StopVideo. onResume and onPause
     * call them so media follows the fragment's visibility.
     */
    public void notifyVideoStart(){
        if (binding != null && binding.myWebView != null) {
            if (binding != null && binding.myWebView != null) {
                if (MyApp.isLoggingEnabled()) {
                    Log.e("Js3699StartVideo ------", " 121212");
                }
                binding.myWebView.evaluateJavascript("Js3699StartVideo()", null);
            }
        }
    }
    public void notifyVideoStop(){
        if (binding != null && binding.myWebView != null) {
            if (binding != null && binding.myWebView != null) {
                if (MyApp.isLoggingEnabled()) {
                    Log.e("Js3699StartVideo ------", " 121212");
                }
                binding.myWebView.evaluateJavascript("Js3699StopVideo()", null);
            }
        }
    }
    public void notifyPageFinished(){
        if (binding != null && binding.myWebView != null) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("threeJsReloadWebView ------", " 121212");
            }
            binding.myWebView.evaluateJavascript("Js3699FinishWebView()", null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage event) {
        if (MyApp.isLoggingEnabled()) {
            Log.e("H5GameWebFragment  eventMessageEvent ------", " eventMessageEvent --------------");
            Log.e("H5GameWebFragment  eventMessageEvent ------", " eventMessageEvent:" + event.getEvent());
        }
        // On "apk_reload_down" the page is reloaded, and if a bridge download address was
        // recorded, that download restarts 1 second later through scheduleReload.
        if (event != null && event.getEvent().equals("apk_reload_down")) {
            PageEventUtils.reportUserActionWithCode(MyApp.getContext(),"H5GameWebFragment","页面重新加载","","","apk_reload_down");
            if (binding != null && binding.myWebView != null) {
                binding.myWebView.reload();
                if (!TextUtils.isEmpty(pendingDownloadUrl)) {
                    scheduleReload();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webViewPresenter.attachView(this);
        // The check prevents a second registration if onCreate runs again for this instance.
        // Registering here lets eventReceive get events before the view exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // releaseWebView runs before super.onDestroy, and the EventBus unregister comes last, so
        // events can still arrive during cleanup.
        releaseWebView();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        if (downloadHandler != null) {
            // Drops pending download retries so none run against a view that is being destroyed.
            downloadHandler.removeCallbacksAndMessages(null);
        }
        if (binding != null) {
            if (binding.myWebView != null) {
                binding.myWebView.stopLoading();
                binding.myWebView.destroy();
            }
            // Setting binding to null turns every later binding-guarded call, such as presenter
            // callbacks or progress pushes, into a no-op.
            binding = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The results are forwarded to PermissionUtil, which pairs with the location request made
        // by the bridge's openLocation.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 处理权限请求结果
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 权限授予后的回调
     */
    final void onPermissionGranted() {
    }

    // 实现 FragmentKeyDown 接口，监听物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys always go to the superclass. Other keys go back in WebView history when
        // possible and are consumed. Otherwise the page is popped and the superclass result is
        // still returned.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return super.onKeyDown(keyCode, event); // 音量键交由父类处理
        }
        if (binding != null && binding != null && binding.myWebView != null) {
            if (binding.myWebView.canGoBack()) {
                binding.myWebView.goBack();
                return true;
            } else {
                popToBack();
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        // Always false, so this second key hook never consumes an event.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the page to stop video whenever the fragment pauses.
        notifyVideoStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApp.isLoggingEnabled()) {
            Log.e("onResume-----HHHHHH", "222222222");
        }
        // The global flag is cleared right after use, so each time it is set causes only one
        // page-level reload.
        if (Constant.IsReloadWebViewBL) {
            reloadWebView();
            Constant.IsReloadWebViewBL = false;
        }
        if (binding != null && binding.myWebView != null) {
            // On every resume the page's refreshGuide function is called, before video restarts.
            binding.myWebView.evaluateJavascript("refreshGuide()", null);
        }
        notifyVideoStart();
    }


    // 标记退出并释放WebView
    public void exitPage() {
        // Setting exiting first stops retryDownload from re-enqueueing any retry that runs after
        // this point.
        exiting = true;
        releaseWebView();
    }

    private void shareToFriend() {
    }
}
