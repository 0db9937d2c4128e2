/*
 * Hosts a full-screen WebView that loads the URL passed in the launching intent and lets that page
 * drive APK downloads, app checks and app launches through a JavaScript bridge. onCreate runs
 * init(), which wires the refresh layout, settings, clients and bridge, and only then
 * checkPermissionsThenLoad(), so the bridge exists before the first page loads. A JS download call
 * goes through startDownload(), which either installs an already completed file or enqueues an
 * OkDownload task. Its listener reports progress back to the page through notifyProgress() and
 * retries failures through handleDownloadError() and retryDownload(), sharing retryCount, handler
 * and exiting. exitPage() stops retries and downloads before finishing.
 */
package com.game.new3699game.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.game.new3699game.R;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.GameUrlUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.PermissionUtil;
import com.game.new3699game.utils.WebChoosePicUtil;
import com.game.new3699game.widget.VerticalSwipeRefreshLayout;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.util.Locale;

public class XyxWebViewActivity extends AppCompatActivity {
    private WebView webView;
    /**
     * Posts delayed download retries on the main looper; its queue is cleared by exitPage() and by
     * each new download so a stale retry never re-enqueues an old task.
     */
    private Handler handler;

    //下载失败重试次数计数器
    private final int maxRetryCount = 3;
    /**
     * Retries left for the current download; counts down on each retry and is refilled to
     * maxRetryCount whenever progress arrives or a new download starts.
     */
    private int retryCount = maxRetryCount;
    private VerticalSwipeRefreshLayout swipeRefreshLayout;
    private WebChoosePicUtil choosePicUtil;
    /**
     * Set by exitPage() so a retry already posted on the handler returns instead of enqueueing
     * again.
     */
    private boolean exiting;
    /**
     * Listener of the most recent download; retryDownload() re-enqueues with this one, and a new
     * download replaces it.
     */
    private DownloadListener1 downloadListener;


    /**
     * 添加JS交互接口类
     */
    private void initJsInterface() {
        // Bridge methods are invoked on a WebView background thread, so calls that touch the
        // WebView or start activities are moved to the UI thread with runOnUiThread.
        webView.addJavascriptInterface(new Object() {
            /**
             * 下载文件
             * @param url apk下载链接
             */
            @JavascriptInterface
            public void download(final String url) {
                runOnUiThread(() -> {
                    // isTrustedPage() reads webView.getUrl(), which must run on the UI thread, so
                    // the check happens inside the posted block rather than on the bridge thread.
                    if (isTrustedPage()) startDownload(url);
                });
            }


            /**
             * 退出当前页面
             */
            @JavascriptInterface
            public void exit() {
                exitPage();
            }

            /**
             * 是否安装某应用
             * @param packageName 包名
             * @return 1：已安装 2：未安装
             */
            @JavascriptInterface
            public int isInstall(String packageName) {
                // Returns ints rather than a boolean so the page gets 1 for installed and 2 for
                // not installed.
                return AppUtils.hasPackage(getApplication(), packageName) ? 1 : 2;
            }

            /**
             * 打开某应用
             * @param packageName 包名
             */
            @JavascriptInterface
            public void openApp(String packageName) {
                runOnUiThread(() -> {
                    if (isTrustedPage()) AppUtils.launchAppPackage(XyxWebViewActivity.this, packageName);
                });
            }

        }, "partyMethod");
    }

    private boolean isTrustedPage() {
        // Passes the intent's start URL and the page currently shown to GameUrlUtils.isSameSite;
        // download and openApp act only when this returns true, and a null WebView passes null as
        // the current URL.
        return GameUrlUtils.isSameSite(getIntent().getStringExtra(Constant.URL), webView == null ? null : webView.getUrl());
    }

    /**
     * 加载初始url
     */
    private void loadStartUrl() {
        // Same intent extra that isTrustedPage() compares the current page against.
        String url = getIntent().getStringExtra(Constant.URL);
        webView.loadUrl(url);
    }

    /**
     * js 调用进度回调方法
     *
     * @param url   下载链接
     * @param state 下载状态 1下载中 2下载完成 3下载失败
     */
    private void notifyProgress(String url, int state, long current, long total) {
        // Builds a javascript: URL calling the page's onProgress; for example ("u", 1, 500, 1000)
        // becomes javascript:onProgress('u',1,500,1000).
        String cmd = String.format(Locale.getDefault(), "javascript:onProgress('%s',%d,%d,%d)", url, state, current, total);
        webView.loadUrl(cmd);
    }


    private void checkPermissionsThenLoad() {
        // On Android Q and later the page loads at once; the permission request below runs only on
        // older versions and only when AppUtils.isBelowAndroidQ() also returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            loadStartUrl();
        } else {
            if (AppUtils.isBelowAndroidQ()) {
                boolean lack = AppUtils.lacksAnyPermission(this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (lack) {
                    // Request code 110; the system result reaches the listener through
                    // onRequestPermissionsResult, which forwards to PermissionUtil.
                    PermissionUtil.requestPermissions(this,
                            110,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_PHONE_STATE
                            },
                            new PermissionUtil.OnPermissionListener() {
                                @Override
                                public void onGranted() {
                                    loadStartUrl();
                                }

                                @Override
                                public void onDenied() {
                                    // On denial the page is not loaded; only the permission dialog
                                    // is shown.
                                    PermissionUtil.showPhonePermissionDialog(XyxWebViewActivity.this);
                                }
                            });
                } else {
                    loadStartUrl();
                }
            }
        }
    }


    /**
     * 初始化WebView的属性
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBuiltInZoomControls(false);
        //设置页面自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //禁止缩放
        webSettings.setSupportZoom(false);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        WebView.setWebContentsDebuggingEnabled(true);
    }

    private void reloadPage() {
        webView.reload();
    }

    private boolean canScrollUp(SwipeRefreshLayout swipeRefreshLayout, View view) {

        try {
            // Reports that the WebView can still scroll up while it is scrolled below the top, so
            // a pull-to-refresh only starts at scrollY 0; any exception counts as not scrollable.
            return webView != null && webView.getScrollY() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    private void retryDownload(DownloadTask task) {
        // Skips the retry if the page started exiting after this call was posted.
        if (exiting) {
            return;
        }
        // Decremented before enqueueing, so handleDownloadError() sees the lowered count if this
        // attempt also fails.
        retryCount--;
        task.enqueue(downloadListener);
    }

    /**
     * Only the URL is used; the other download parameters are ignored and the URL is handed to
     * another app via ACTION_VIEW, with failures such as no matching activity swallowed.
     */
    private void openUrlExternal(String url, String userAgent,
                                 String contentDisposition, String mimetype, long contentLength) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleDownloadError(DownloadTask task) {
        // Trace from a full count of 3 with no progress in between: failures post retries at 3, 2
        // and 1, each dropping the count, and the fourth failure sees 0, shows the toast and
        // reports state 3.
        if (retryCount < 1) {
            Toast.makeText(getApplicationContext(), "下载失败，请稍后重试", Toast.LENGTH_LONG).show();
            notifyProgress(task.getUrl(), 3, 0L, 0L);
        } else {
            //重试
            handler.postDelayed(() -> retryDownload(task), 5000L);
        }
    }

    private void setupChromeClient() {
        //文件选择
        webView.setWebChromeClient(new WebChromeClient() {


            //H5文件选择
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                int length = acceptTypes.length;

                StringBuilder types = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    types.append(fileChooserParams.getAcceptTypes()[i]).append(",");
                }
                // Created lazily on the first chooser request; onActivityResult forwards the
                // picked result to this same instance.
                if (choosePicUtil == null) {
                    choosePicUtil = new WebChoosePicUtil(XyxWebViewActivity.this);
                }
                //打开文件选择器
                choosePicUtil.openChooser(types.toString(), null, filePathCallback);
                // Returning true tells the WebView the callback will be answered, which
                // WebChoosePicUtil does after the picker returns.
                return true;
            }
        });
    }

    private void setupDownloadListener() {
        //下载事件监听回调
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            //调用手机浏览器下载
            openUrlExternal(url, userAgent, contentDisposition, mimetype, contentLength);
        });
    }

    private void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the refresh spinner that onPageStarted or init() switched on.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads defer to the default, which returns false, so the WebView loads
                // every navigation itself.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    private void startDownload(String url) {
        // Downloads go to the external cache directory, or the default that AppUtils returns when
        // there is none.
        File cacheDir = AppUtils.getExternalCacheDirOrDefault(getApplicationContext());

        DownloadTask task = new DownloadTask.Builder(url, cacheDir)
                .setFilename("")
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();

        // Status is looked up for the task built above, so the same URL and directory find a prior
        // download.
        StatusUtil.Status status = StatusUtil.getStatus(task);
        if (status == StatusUtil.Status.COMPLETED) {
            //已下载
            if (task.getFile() != null) {
                AppUtils.installApkDirect(getApplication(), task.getFile());
            } else {
                // When the task has no file, the name the server gave is read from OkDownload's
                // breakpoint store and resolved inside cacheDir; nothing is installed if no name
                // is stored.
                String cacheFilePath = OkDownload.with().breakpointStore().getResponseFilename(url);
                if (!TextUtils.isEmpty(cacheFilePath)) {
                    File cacheFile = new File(cacheDir, cacheFilePath);
                    AppUtils.installApkDirect(getApplication(), cacheFile);
                }
            }

        } else if (status == StatusUtil.Status.PENDING || status == StatusUtil.Status.RUNNING) {
            //等待中或下载中，不做操作
            return;
        } else {
            // other status.
            OkDownload.with().downloadDispatcher().cancelAll();
            // Together with cancelling every dispatcher task just above, this removes any posted
            // retry so only one download and one retry chain are live.
            handler.removeCallbacksAndMessages(null);
            retryCount = maxRetryCount;
            // The listener captures this url, so progress reports to the page always name the URL
            // that started the download.
            downloadListener = new DownloadListener1() {

                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {

                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception ex, @NonNull Listener1Assist.Listener1Model model) {

                    // A completed download first reports state 2 to the page, then installs only
                    // when the file exists and AppUtils.isApkValid accepts its path.
                    if (cause == EndCause.COMPLETED) {
                        //下载完成
                        notifyProgress(url, 2, 0, 0);
                        if (task.getFile() != null && AppUtils.isApkValid(getApplicationContext(), task.getFile().getAbsolutePath())) {
                            AppUtils.installApkDirect(getApplicationContext(), task.getFile());
                        }

                    } else if (cause == EndCause.ERROR) {
                        //下载失败重试
                        if (ex != null) {
                            ex.printStackTrace();
                        }
                        // Errors go through the retry counter; other end causes such as
                        // cancellation report nothing.
                        handleDownloadError(task);
                    }

                }


                @Override
                public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

                }


                // Reports state 1 with byte offsets at most once per second, as set on the task,
                // and refills retryCount because any progress means the connection worked again.
                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                    //下载中
                    notifyProgress(url, 1, currentOffset, totalLength);
                    //下载中重置下载失败后的重试次数
                    retryCount = maxRetryCount;

                }

                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                }
            };
            // Enqueues asynchronously; callbacks arrive later through downloadListener.
            task.enqueue(downloadListener);
        }
    }

    private void init() {
        // Created on the calling thread's looper, the main thread during onCreate, so retries run
        // on the UI thread.
        handler = new Handler(Looper.myLooper());
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setEnabled(true);
        // The spinner shows from the start and stays until the first onPageFinished.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this::reloadPage);
        swipeRefreshLayout.setOnChildScrollUpCallback(this::canScrollUp);

        webView = findViewById(R.id.webView);
        // Settings and clients are installed before the bridge and before any load, because
        // onCreate calls checkPermissionsThenLoad() only after init() returns.
        initWebSettings();
        setupChromeClient();
        setupWebViewClient();
        setupDownloadListener();
        initJsInterface();

    }

    /**
     * 退出页面
     */
    public void exitPage() {
        // exiting is set first so a retry already running returns, then the handler queue and all
        // OkDownload tasks are cleared before the activity finishes.
        exiting = true;
        handler.removeCallbacksAndMessages(null);
        OkDownload.with().downloadDispatcher().cancelAll();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes the picker result to the chooser helper so the WebView's file callback is
        // answered.
        if (choosePicUtil != null) {
            choosePicUtil.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //上报用户行为数据
        PageEventUtils.reportUserActionWithCode(XyxWebViewActivity.this, "XyxWebViewActivity", "page_show", "", "", "");
        getWindow().setStatusBarColor(Color.WHITE);
        setContentView(R.layout.activity_xyx);

        init();
        checkPermissionsThenLoad();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys keep default handling; Back walks the WebView history and leaves through
        // exitPage() only at its first page.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                exitPage();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the listener given in checkPermissionsThenLoad() gets onGranted
        // or onDenied.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
