/*
 * Hosts a full-screen WebView that loads the URL passed in the launching intent and gives page
 * scripts a bridge named dysdk. Through the bridge a page can check whether a package is
 * installed, download and install an app, open the browser and launch an app. onCreate builds the
 * views and WebView clients, then loads the page at once when all three listed permissions are
 * granted, or after the permission result arrives. Download progress comes back through
 * progressHandler, which calls the page's onProgress function. The image chooser,
 * swipe-to-refresh, progress bar and back navigation all share the single webView field, which
 * onDestroy nulls so that late callbacks stop early.
 */
package com.game.new3699game.webview;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.DownloadUtils;
import com.game.new3699game.utils.GameUrlUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.PermissionUtil;
import com.game.new3699game.widget.MyWebView;
import com.game.new3699game.widget.VerticalSwipeRefreshLayout;
import com.xuexiang.xutil.tip.ToastUtils;

public class DyWebViewActivity extends AppCompatActivity {

    private MyWebView webView;
    private ProgressBar progressBar;
    private VerticalSwipeRefreshLayout refreshLayout;
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * These are requested together: if any one is missing, requestPermissionsIfNeeded asks for all
     * three again.
     */
    private final String[] requiredPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    private TextView titleView;
    /**
     * Set when the image chooser is launched so that the next onResume skips its reload, which
     * would otherwise replace the page that is waiting for the chosen file; onResume clears it
     * again.
     */
    private boolean chooserOpened;

    /**
     * Turns download progress messages into JavaScript calls on the page and is handed to
     * DownloadUtils.startDownload. A message with what 1 carries the current size in arg1, the
     * total in arg2 and the package name in obj.
     */
    private final Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // Messages that arrive after onDestroy has nulled the view, or while the activity
                // is finishing, are dropped.
                if (webView == null || isFinishing())
                    return false;
                int currentSize = msg.arg1;
                int totalSize = msg.arg2;
                String packageName = "";
                if (msg.obj != null)
                    packageName = msg.obj.toString();
                // Example: package a.b with 512 of 1024 gives
                // javascript:onProgress('a.b',512,1024); a null obj gives an empty first argument.
                String javaScriptString = "javascript:onProgress('%s',%d,%d)";
                String format = String.format(javaScriptString, packageName, currentSize, totalSize);
                Log.i("json", "javaScriptString = " + format);
                webView.loadUrl(format);
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    /**
     * Page scripts call these methods on a WebView background thread, not on the main thread.
     * checkAppInstalled answers directly, while the three actions first move to the UI thread and
     * run only if isTrustedPage passes at that moment.
     */
    class JavascriptInterfaceImpl {
        /**
         * Returns 1 when the package is installed and 0 otherwise, so the page gets a plain
         * number; no trusted-page check is made here.
         */
        @JavascriptInterface
        public int checkAppInstalled(String packageName) {
            return AppUtils.hasInstalledPackage(getApplicationContext(), packageName) ? 1 : 0;
        }

        @JavascriptInterface
        public void downloadAndInstall(String url, String packageName) {
            // runOnUiThread is needed because isTrustedPage reads webView.getUrl, which must be
            // called on the main thread.
            runOnUiThread(() -> {
                if (isTrustedPage()) downloadFile(url, packageName);
            });
        }

        @JavascriptInterface
        public void openBrowser(String url) {
            runOnUiThread(() -> {
                if (isTrustedPage()) openInBrowser(url);
            });
        }

        @JavascriptInterface
        public void startApp(String packageName) {
            runOnUiThread(() -> {
                if (isTrustedPage()) launchApp(packageName);
            });
        }

        /**
         * An empty URL shows a toast and stops; otherwise the download starts with progressHandler
         * attached, so its progress can reach the page.
         */
        private void downloadFile(String url, String packageName) {
            if (TextUtils.isEmpty(url)) {
                ToastUtils.toast("下载地址为空");
                return;
            }
            DownloadUtils.startDownload(DyWebViewActivity.this, url, packageName, progressHandler);
        }

        /**
         * Hands the URL to whichever app handles ACTION_VIEW, in a new task; failures such as no
         * matching app are caught and only logged.
         */
        private void openInBrowser(String url) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toast("传入的地址为空");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * getLaunchIntentForPackage returns null for a package with no launcher entry; the
         * exception this causes inside the try is caught and reported with the "app does not
         * exist" toast.
         */
        private void launchApp(String packageName) {
            if (TextUtils.isEmpty(packageName)) {
                ToastUtils.toast("包名为空");
                return;
            }
            try {
                ToastUtils.toast("即将打开应用...");
                Intent app = getApplicationContext().getPackageManager().getLaunchIntentForPackage(packageName);
                // These flags bring an already running instance of the target app to the front
                // instead of stacking a new one.
                app.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(app);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.toast("该应用不存在！请稍后再试");
            }
        }
    }

    /**
     * Enables JavaScript, DOM storage, databases and file access, allows mixed content in
     * compatibility mode and registers the bridge. Text zoom is fixed at 100 so that the system
     * font scale does not resize the page.
     */
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Appends a fixed suffix to the default user agent string rather than replacing it.
        String userAgent = webView.getSettings().getUserAgentString().concat(";duoyou-ad-android");
        webSettings.setUserAgentString(userAgent);
        // Page scripts reach JavascriptInterfaceImpl as the global object dysdk.
        webView.addJavascriptInterface(new JavascriptInterfaceImpl(), "dysdk");
        // Remote debugging of page content is turned on only when app logging is enabled.
        if (MyApp.isLoggingEnabled()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    private void reloadPage() {
        webView.reload();
    }

    /**
     * True only when GameUrlUtils.isSameSite accepts both the intent's starting URL and the page
     * now shown; after onDestroy, null is passed as the current URL.
     */
    private boolean isTrustedPage() {
        return GameUrlUtils.isSameSite(getIntent().getStringExtra(Constant.URL), webView == null ? null : webView.getUrl());
    }

    /**
     * Download requests from the page are not fetched here: the URL goes to the system as
     * ACTION_VIEW, and the agent, disposition, MIME type and length are ignored.
     */
    private void openDownloadUrl(String url, String agent, String disposition, String mime, long length) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);//url为你要链接的地址
            intent.setData(uri);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves as the refresh layout's scroll-up callback, where returning true blocks the
     * pull-to-refresh gesture. Example: scrollY 0 gives false, so a downward pull at the top
     * reloads the page; scrollY 300 gives true, so the page scrolls instead.
     */
    private boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // Return true if we can scroll the content up, i.e. if the content is not
        // scrolled to the top.
        boolean currentResult = false;
        try {
            if (webView != null) {
                currentResult = webView.getScrollY() > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentResult;
    }

    /**
     * Follows the same rule as the back callback in onCreate: go back in the WebView history
     * first, and close the activity when there is no history.
     */
    private void onBackClicked(View view) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Both settings handlers open the app's system detail screen and ignore the dialog and button
     * arguments.
     */
    private void openAppSettingsForStorage(DialogInterface dialogInterface, int which) {
        AppUtils.openAppDetailSettings(getApplicationContext(), getApplication().getPackageName());
    }

    private void openAppSettingsForPhoneState(DialogInterface dialog, int which) {
        AppUtils.openAppDetailSettings(getApplicationContext(), getApplication().getPackageName());
    }

    /**
     * Loads the page passed under Constant.URL once permissions are settled;
     * requestPermissionsIfNeeded or onRequestPermissionsResult calls it.
     */
    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        String url = intent.getStringExtra(Constant.URL);
        webView.loadUrl(url);

    }

    /**
     * Must run after setContentView, because every view is looked up by id. It applies the theme
     * colour and wires refresh, the WebView clients, downloads and the back button.
     */
    public void initViews() {
        webView = findViewById(R.id.my_web_view);
        Toolbar toolbar = findViewById(R.id.acc_toolbar);
        toolbar.setBackgroundColor(AppUtils.getSubjectColorInt());
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setBackgroundColor(AppUtils.getSubjectColorInt());
        ImageView ivBack = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("愉悦赚");
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setEnabled(true);
        // The spinner shows until the first page finishes loading or fails.
        refreshLayout.setRefreshing(true);
        // The drawable's level follows the progress bar, so the solid theme colour is clipped
        // horizontally from the start edge in proportion to progress.
        ClipDrawable mProgressDrawable = new ClipDrawable(new ColorDrawable(AppUtils.getSubjectColorInt()), Gravity.START, 1);
        progressBar.setProgressDrawable(mProgressDrawable);
        // Pull-to-refresh reloads the current page, and onPageStarted and onPageFinished then
        // drive the spinner.
        refreshLayout.setOnRefreshListener(() -> {
            reloadPage();
        });

        configureWebView(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                PermissionUtil.showWebPermissionDialog(DyWebViewActivity.this, request);
            }

            // The callback is stored so that onActivityResult can deliver the picked image;
            // returning true tells the WebView that the chooser is handled here.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, FileChooserParams fileChooserParams) {
                DyWebViewActivity.this.filePathCallbacks = filePathCallbacks;
                openFileChooser();
                return true;
            }

            // Only image types are offered, and the request code must match the one that
            // onActivityResult checks.
            private void openFileChooser() {
                chooserOpened = true;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                DyWebViewActivity.this.startActivityForResult(Intent.createChooser(i, "Choose"), 36865);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                Log.i("json", "onShowCustomView");
                if (view instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) view;
                    if (frameLayout.getFocusedChild() instanceof VideoView) {
                        Log.i("json", "hello world");
                        VideoView videoView = (VideoView) frameLayout.getFocusedChild();
                        String path = "https://www.baidu.com";
                        videoView.setVideoURI(Uri.parse(path));
                        videoView.start();
                    }
                }
            }

            // Replaces the WebView's own alert with a native dialog. The page stays blocked until
            // the result is confirmed with the button or cancelled by dismissing the dialog.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(DyWebViewActivity.this);
                normalDialog.setMessage(message);
                normalDialog.setOnCancelListener(dialog -> result.cancel());
                normalDialog.setNegativeButton("确定", (dialog, which) -> result.confirm());
                normalDialog.show();
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ToastUtils.toast(description, 1);
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }

            // Every SSL error cancels the load instead of letting it proceed.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                refreshLayout.setRefreshing(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }

            // Only logs each requested URL; returning the superclass result lets the WebView fetch
            // it normally.
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.i("json", "intercept url =" + url);
                return super.shouldInterceptRequest(view, url);
            }

            // Both overloads return the default false, so every navigation stays inside this
            // WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> openDownloadUrl(url, userAgent, contentDisposition, mimetype, contentLength));
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> canChildScrollUp(parent, child));
        ivBack.setOnClickListener(v -> onBackClicked(v));
    }

    /**
     * Delivers the chooser result to whichever callback is pending, then clears it so the next
     * chooser request starts fresh. A successful pick is accepted only for the chooser's request
     * code, but a cancel clears pending callbacks for any request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 36865) {
                if (filePathCallback != null) {
                    Uri result = data == null ? null : data.getData();
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                }
                if (filePathCallbacks != null) {
                    Uri result = data == null ? null : data.getData();
                    filePathCallbacks.onReceiveValue(new Uri[]{result});
                    filePathCallbacks = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
        }
    }

    /**
     * Reports a page_show event, colours the status bar and registers back handling. It builds the
     * views before requesting permissions, because the page load that can follow needs webView set
     * up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageEventUtils.reportUserActionWithCode(DyWebViewActivity.this, "DyWebViewActivity", "page_show", "", "", "");
        getWindow().setStatusBarColor(AppUtils.getSubjectColorInt());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // The light status bar flag makes the status bar icons dark so they stand out against the
        // theme colour.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_game_webview);
        initViews();
        requestPermissionsIfNeeded();
    }

    /**
     * Child views are removed before destroy, and the field is nulled so that the progress
     * handler, back handling and onResume all see no view.
     */
    @Override
    protected void onDestroy() {
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Checks each permission until it finds one missing. One missing permission is enough to
     * request all three with request code 0, which moves the page load to
     * onRequestPermissionsResult.
     */
    private void requestPermissionsIfNeeded() {
        try {
            boolean permissionDenied = false;
            for (String permission : requiredPermissions) {
                int status = ContextCompat.checkSelfPermission(this, permission);
                if (status != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied = true;
                    break;
                }
            }
            if (permissionDenied) {
                // 如果有权限没有被允许
                ActivityCompat.requestPermissions(this, requiredPermissions, 0);
            } else {
                // 已经同意过了
                loadUrlFromIntent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The page loads whatever the outcome. Example: with storage granted and phone state denied,
     * the loop reaches READ_PHONE_STATE, shows its dialog and breaks, and then loadUrlFromIntent
     * runs; because of the break, at most one dialog appears even when several permissions are
     * denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            for (int i = 0; i < permissions.length; i++) {
                String name = permissions[i];
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(name)) {
                    int result = grantResults[i];
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        new AlertDialog.Builder(DyWebViewActivity.this).setTitle("提示")
                                .setMessage("应用需要存储权限，如果不开启，部分功能将无法使用！")
                                .setPositiveButton("开启", (dialog, which) -> {
                                    openAppSettingsForStorage(dialog, which);
                                }).show();
                        break;
                    }
                } else if (Manifest.permission.READ_PHONE_STATE.equals(name)) {
                    int result = grantResults[i];
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        new AlertDialog.Builder(DyWebViewActivity.this).setTitle("提示")
                                .setMessage("应用需要读取手机状态权限，如果不开启，可能会影响您的奖励")
                                .setPositiveButton("开启", (dialog, which) -> {
                                    openAppSettingsForPhoneState(dialog, which);
                                }).show();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadUrlFromIntent();
    }

    /**
     * Resumes WebView timers and reloads the page on every resume except the one right after the
     * image chooser, so a page waiting for an upload keeps its state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.resumeTimers();
        }
        if (this.webView != null && !chooserOpened) {
            this.webView.reload();
        }
        chooserOpened = false;
    }

}
