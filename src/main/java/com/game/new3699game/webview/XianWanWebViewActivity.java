/*
 * Hosts a WebView page whose address arrives as the Constant.URL intent extra, with a toolbar
 * title, a pull-to-refresh layout and an error page that takes the WebView's place. onCreate finds
 * the views, then initCommonView wires the listeners, the WebView and Chrome clients, the settings
 * and the "xw_android" JavaScript bridge, and only after that is the URL loaded, either at once or
 * when the permission request with code 100 returns. Link clicks, titles, progress and load errors
 * come back through the two client objects to update the toolbar and the refresh spinner.
 * onDestroy takes the WebView and the bridge apart in a fixed order.
 */
package com.game.new3699game.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.game.new3699game.R;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.widget.BaseWebChromeClient;
import com.game.new3699game.widget.BaseWebViewClient;
import com.game.new3699game.widget.XWSwipeRefreshLayout;
import com.game.new3699game.widget.XWWebView;

import java.util.List;

/**
 * Most fields are assigned in onCreate through initViews and initCommonView, so the listeners and
 * lifecycle methods below assume those calls have already run.
 */
public class XianWanWebViewActivity extends AppCompatActivity {

    private static final String TAG = "XianWanWebViewActivity";
    /**
     * 上下文
     */
    private Context context;
    /**
     * toolbar
     */
    private Toolbar toolbar;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 回退
     */
    private ImageView backButton;
    /**
     * webview容器
     */
    private XWWebView webView;
    /**
     * 刷新布局
     */
    private XWSwipeRefreshLayout swipeRefresh;
    /**
     * js java 交互类
     */
    private XwJsInterface jsInterface;
    /**
     * 错误页面
     */
    private View errorPage;
    /**
     * android 5版本以下回调
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * android 5版本以上回调
     */
    private ValueCallback<Uri[]> uploadCallbackAboveL;

    /**
     * Read only in onResume, where a true value skips the extra reload after webView.onResume;
     * with the starting value true, no reload happens there.
     */
    private boolean reloadOnResume=true;

    /**
     * Inflates the layout and looks up each view; it must run before initCommonView, which uses
     * all of them.
     */
    private void initViews() {
        setContentView(R.layout.activity_xianwan_web);
        toolbar = findViewById(R.id.acc_toolbar);
        titleText = findViewById(R.id.toolbar_title);
        backButton = findViewById(R.id.iv_back);
        swipeRefresh = findViewById(R.id.swipe_container);
        webView = findViewById(R.id.xw_webView);
        errorPage=findViewById(R.id.errorPage);
    }

    /**
     * Pull-to-refresh handler: loads the WebView's current address again, and the spinner is
     * turned off later when onProgressChanged reaches 100.
     */
    private void reloadCurrentUrl(){
        webView.loadUrl(webView.getUrl());
    }

    /**
     * Error page tap handler: swaps the WebView back in before reloading and turns the spinner on
     * by hand, since the tap did not come from a swipe.
     */
    private void refreshPage(View view) {
        showErrorPage(false);
        swipeRefresh.setRefreshing(true);
        webView.reload();
    }

    /**
     * Back arrow steps back through the page history and closes the screen only when there is no
     * page left to go back to.
     */
    private void onBackClick(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Scroll callback: pull-to-refresh is enabled only while the page sits at the very top, so a
     * downward drag in a scrolled page scrolls the page instead; for example top 0 enables it and
     * top 240 disables it.
     */
    private void updateRefreshEnabled(int top) {
        swipeRefresh.setEnabled(top==0);
    }

    /**
     * Load error from the WebView client: shows the error page in place of the WebView and stops
     * the spinner; refreshPage reverses the swap.
     */
    private void onPageError() {
        showErrorPage(true);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Chrome client error: only logs and stops the spinner, leaving the WebView visible.
     */
    private void onChromeError() {
        Log.d(TAG, "mWebChromeClient onError: ");
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Styles the bars with the theme color, attaches listeners and clients, applies settings and
     * registers the bridge; it must run after initViews and before initData so the clients are in
     * place when the first URL loads.
     */
    private void initCommonView() {
        getWindow().setStatusBarColor(AppUtils.getSubjectColorInt());
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        toolbar.setBackgroundColor(AppUtils.getSubjectColorInt());
        swipeRefresh.setColorSchemeColors(AppUtils.getSubjectColorInt());
        titleText.setTextColor(getResources().getColor(R.color.default_text_color, null));
        //刷新监听
        swipeRefresh.setOnRefreshListener(this::reloadCurrentUrl);
        //错误页面刷新
        errorPage.setOnClickListener(this::refreshPage);
        //点击回退
        backButton.setOnClickListener(this::onBackClick);
        //监听webview 滚动解决下拉与webview上下滚动冲突
        webView.setOnScrollListener(this::updateRefreshEnabled);
        //客户端设置
        BaseWebViewClient mWebViewClient=new BaseWebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //get html title
                if ((!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().contains(".com"))) {
                    titleText.setText(view.getTitle());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                //拨打电话等打开外部链接
                if (!url.startsWith("http")
                        && !url.startsWith("https")
                        && !url.startsWith("ftp")) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        PackageManager packageManager = getApplication().getPackageManager();
                        List<ResolveInfo> activities = packageManager
                                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        // Starts the outside activity only when at least one activity matches the
                        // intent, and then returns true so the WebView does not load the URL
                        // itself.
                        if (activities.size() > 0) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        // A parse or lookup failure returns false, which leaves the URL to the
                        // WebView.
                        return false;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);

            }
        };
        mWebViewClient.setOnErrorListener(this::onPageError);
        BaseWebChromeClient mWebChromeClient=new BaseWebChromeClient(){
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d(TAG, "LOG level->%s  "
                        + consoleMessage.messageLevel()
                        + "lineNumber-> %s  " + consoleMessage.lineNumber()
                        + "/n sourceID->%s "
                        + consoleMessage.sourceId() + " message -> %s"
                        + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Stops the spinner once progress reaches 100, ending both a swipe refresh and the
                // refresh started from the error page.
                if (swipeRefresh!=null && newProgress >= 100) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title becomes an empty string so the contains check below cannot throw.
                title = title == null ? "" : title;
                // While the WebView has no history to go back to, the fixed title is shown instead
                // of the page's own title.
                if (!webView.canGoBack()){
                    title="游戏中心";
                }
                if ((!title.contains(".com"))) {
                    titleText.setText(title);
                }
            }
        };
        mWebChromeClient.setOnErrorListener(this::onChromeError);
        //初始化
        initWebView();
        //webview设置
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(mWebViewClient);
        // 添加js交互接口类，并起别名 xw_android
        // js代码中的 "xw_android"要和此出一样
        jsInterface = new XwJsInterface(webView, context);
        webView.addJavascriptInterface(jsInterface, "xw_android");
    }

    private void initData() {
        // The address comes from the launching intent; initData is reached either straight from
        // onCreate or from the permission result, so the page loads once on either path.
        String url = getIntent().getStringExtra(Constant.URL);
        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        webSettings.setUserAgentString(userAgent);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Builds the Uri array for the array-style upload callback: a ClipData fills one entry per
     * item, for example two picked files give an array of length 2, but a non-null data string
     * then replaces that with a single Uri. A cancelled pick sends null, and the callback is
     * cleared after one delivery so it is never answered twice.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 102 || uploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;

        if (resultCode == RESULT_OK) {

            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        uploadCallbackAboveL.onReceiveValue(results);
        uploadCallbackAboveL = null;
    }

    /**
     * Keeps the error page and the WebView exclusive: exactly one of the two is visible.
     */
    private void showErrorPage(boolean value) {
        errorPage.setVisibility(value ? View.VISIBLE : View.GONE);
        webView.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 102 || (uploadCallback == null && uploadCallbackAboveL == null)) {
            return;
        }
        Uri result = intent == null || resultCode != RESULT_OK
                ? null : intent.getData();
        if (uploadCallbackAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (uploadCallback != null) {
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views and clients are set up before the URL loads. Below Android Q, when phone state or
        // storage permission is missing, loading waits for onRequestPermissionsResult with code
        // 100; otherwise initData runs at once.
        super.onCreate(savedInstanceState);
        // 注册日志页面事件
        PageEventUtils.reportUserActionWithCode(this, "XianWanWebViewActivity","page_show","","","");
        context = this;
        //初始化视图
        initViews();
        //设置界面
        initCommonView();
        //权限申请
        if (AppUtils.isBelowAndroidQ()
                && AppUtils.lacksAnyPermission(context, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    100);
        } else {
            //获取数据
            initData();
        }

    }


    @Override
    protected void onDestroy() {
        if (swipeRefresh !=null){
            swipeRefresh.setRefreshing(false);
        }
        if (webView != null) {
            // The page is blanked and its history cleared before the WebView is detached from its
            // parent and destroyed, and the bridge name is removed before the bridge releases its
            // weak references and the static download listener.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.removeAllViews();
            webView.removeJavascriptInterface("xw_android");
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        if (jsInterface != null) {
            jsInterface.release();
            jsInterface = null;
        }
        webView = null;
        context = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes back in page history first; only with no history left does
        // the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Forwards the activity pause to the WebView.
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request from onCreate is handled; the page loads whatever the user chose, with
        // a toast when storage is still missing, since downloads need it.
        if (requestCode != 100) {
            return;
        }
        //单独检测存储权限申请
        if (AppUtils.lacksAnyPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(context, "缺少存储权限，将无法使用下载功能", Toast.LENGTH_SHORT).show();
        }

        //获取数据
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView together with the activity; the extra reload runs only when
        // reloadOnResume is false.
        if (webView != null) {
            //重新加载数据
            webView.onResume();
            if (!reloadOnResume){
                webView.reload();
            }
        }
    }
}
