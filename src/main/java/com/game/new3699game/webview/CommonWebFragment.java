/*
 * Hosts an H5 page in a WebView and links it to native features. The page URL is built from the
 * fragment arguments, with user, app and channel query parameters added, and it is loaded when the
 * title bar is created. The page calls back through a JavaScript bridge registered as
 * "partyMethod" to navigate, share, download and install APKs, or start account requests. Those
 * requests go to three presenters, whose View callbacks push results back into the page by
 * evaluating named JS functions. Download progress runs from AppDownloadManager through
 * progressListener onto the UI thread and into the page's onProgress function. Lifecycle methods
 * attach presenters, track visibility for the first-video autoplay, and tear down the WebView and
 * handlers.
 */
package com.game.new3699game.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.BaseBundle;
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
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.game.new3699game.MyApp;
import com.game.new3699game.base.BaseFragment;
import com.game.new3699game.contract.MyWebViewContract;
import com.game.new3699game.contract.UpdateSevenTaskStatusContract;
import com.game.new3699game.contract.VipGetContract;
import com.game.new3699game.databinding.FragmentCommonWebBinding;
import com.game.new3699game.entity.AliPayAuthResult;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.GuideMsg;
import com.game.new3699game.entity.InviteConfig;
import com.game.new3699game.entity.MainMenu;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.MyWebViewRealBean;
import com.game.new3699game.entity.PrePay;
import com.game.new3699game.entity.VipOkBean;
import com.game.new3699game.entity.base.BaseData;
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
import com.game.new3699game.view.fragment.mine.AddAddressFragment;
import com.game.new3699game.view.fragment.mine.MemberFragment;
import com.game.new3699game.widget.LoadingDialog;
import com.game.new3699game.widget.VideoPlayDialog;
import com.google.gson.JsonObject;
import com.tellerel.core.activities.H5GameWebFragment;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with XPage as the page named "webView" and opened with a slide animation.
 * FragmentKeyDown lets the host activity forward key presses to onKeyDown. The three contract View
 * interfaces are how the presenters deliver their responses back to this fragment.
 */
@Page(anim = CoreAnim.slide, name = "webView")
@SuppressLint("NonConstantResourceId")
public class CommonWebFragment extends BaseFragment<FragmentCommonWebBinding> implements FragmentKeyDown,VipGetContract.View, UpdateSevenTaskStatusContract.View, MyWebViewContract.View {
    /**
     * Attached to this view in both onCreate and onStart and detached in releaseResources; no
     * request is issued through it in this class.
     */
    private final UpdateSevenTaskStatusContract.Presenter sevenTaskPresenter;
    TitleBar titleBar;
    /**
     * Public so callers can tag the page; pageTitle is filled from the "title" argument in
     * initViews and used in analytics labels such as "导航_" plus the title.
     */
    public String pageTag;
    public String pageTitle;

    /**
     * One listener instance shared by download, downloadWithName, downloadGameInfo and
     * retryDownloadTask. releaseResources sets it to null, so any later download call passes null
     * and gets no progress updates in the page.
     */
    private AppDownloadManager.DownloadProgressListener progressListener;
    /**
     * Most recent URL or file path handed to a download or install bridge call. An empty string
     * means nothing was started. releaseResources uses it to unregister the progress listener, and
     * reloadDownload restarts it.
     */
    private String lastDownloadUrl;
    /**
     * Receives every started page URL in onPageStarted. Its isTrusted() answer gates the bridge
     * methods that launch apps, start downloads or install APKs.
     */
    private final WebPageSite pageSite = new WebPageSite();
    /**
     * resumed mirrors onResume/onPause, firstPlayVideo is set when a finished URL carries the
     * first-play marker, and firstPlayPending starts true and is cleared on the first autoplay;
     * maybeStartVideo needs all three.
     */
    private boolean resumed;
    private boolean firstPlayVideo;
    private boolean firstPlayPending;
    /**
     * retryCount starts at maxRetries' value 3, is reset to 3 on every progress update, and drops
     * by one per retry. With no progress in between, a download is retried at most three times
     * before the failure toast.
     */
    private final int maxRetries;
    int retryCount;
    private VideoPlayDialog videoDialog;
    private LoadingDialog loadingDialog;
    /**
     * Created lazily in initViews on the current looper and used for the 5-second download retry.
     * releaseResources clears its queue and sets it to null.
     */
    private Handler handler;
    /**
     * Remembers which share the page asked for (circle or friend) so showInviteConfig can replay
     * it once the invite configuration arrives. share stays empty until that configuration loads.
     */
    private boolean shareCircleMode;
    private boolean shareRequested;
    private InviteConfig.Share share;
    private final VipGetContract.Presenter vipGetPresenter;

    /**
     * Carries only the delayed APK restart from scheduleApkReload; cancelPendingCallbacks and
     * onDestroyView clear its whole queue.
     */
    private Handler mainHandler;

    /**
     * The message code 12 is passed to AlipayUtils.authenticate and is the only msg.what value
     * alipayHandler acts on.
     */
    private final int payRequestCode;
    /**
     * Filled by showPrePay from the prepay response and passed to the authorization call in
     * bindAlipay.
     */
    private String payUrl;
    private final Handler alipayHandler;
    private SPUtils spUtils;
    /**
     * True until the first onPageFinished. finishWebViewJs then calls Js3699FinishWebView once and
     * clears it, so later page loads do not repeat the call.
     */
    public boolean jsFinishPending;
    private final MyWebViewContract.Presenter webViewPresenter;

    private boolean taskCancelled;
    private DownloadListener1 downloadListener;
    DownloadNotifier downloadNotifier;
    /**
     * onReceivedError sets this to false. reloadPage then takes the branch that clears WebView
     * history before loading and sets the flag back to true.
     */
    public boolean needsReload;

    /**
     * Builds the presenters with the argument "1" and the download listener, and sets the flag
     * defaults. Both handlers bind to Looper.myLooper() of the thread that constructs the
     * fragment, so their messages run on that thread.
     */
    public CommonWebFragment() {
        sevenTaskPresenter = new UpdateSevenTaskStatusPresenter("1");
        this.pageTitle = "";
        this.needsReload = true;
        this.jsFinishPending = true;
        this.webViewPresenter = new MyWebViewPresenter("1");
        this.lastDownloadUrl = "";
        this.progressListener = new AppDownloadManager.DownloadProgressListener() {
            // Runs on the UI thread through runOnUiThread. The fragment may have detached between
            // the post and the run, so attachment is checked again here. State 1 is progress, 2 is
            // completion, 3 is failure, and any other value is ignored.
            private void handleProgressState(int state, String taskUrl, long downloaded, long total, final DownloadTask downloadTask) {
                if (!CommonWebFragment.this.isAdded() || CommonWebFragment.this.getActivity() == null) {
                    return;
                }
                if (MyApp.isDebugMode()) {
                    Log.e("downloadApkListener", "running on UI thread, state:" + state);
                }
                if (state == 1) {
                    if (MyApp.isDebugMode()) {
                        Log.e("downloadApkListener", "state=1, calling callbackProgress");
                    }
                    CommonWebFragment.this.notifyDownloadProgress(taskUrl, 1, downloaded, total);
                    // Any progress refills the retry budget, so only consecutive failures without
                    // progress count toward the three-retry limit.
                    CommonWebFragment.this.retryCount = 3;
                    return;
                }
                if (state != 2) {
                    if (state == 3) {
                        if (MyApp.isDebugMode()) {
                            Log.e("downloadApkListener", "state=3, download failed");
                        }
                        CommonWebFragment.this.onDownloadFailed(downloadTask);
                        return;
                    }
                    return;
                }
                if (MyApp.isDebugMode()) {
                    Log.e("downloadApkListener", "state=2, download completed");
                }
                // The page is told about completion with zero sizes before the file is checked, so
                // it learns of completion even when the APK is then rejected.
                CommonWebFragment.this.notifyDownloadProgress(taskUrl, 2, 0L, 0L);
                // The file has to pass two checks before it is installed:
                // AppDownloadManager.isValidApk on the file, then AppUtils.isApkValid on its path.
                // A file that fails the first check is deleted by URL so the next request
                // downloads it again; a file that fails only the second check is left on disk.
                if (AppDownloadManager.isValidApk(downloadTask.getFile())) {
                    File apkFile = downloadTask.getFile();
                    if (apkFile != null && AppUtils.isApkValid(CommonWebFragment.this.requireActivity().getApplicationContext(), apkFile.getAbsolutePath())) {
                        if (MyApp.isDebugMode()) {
                            Log.e("downloadApkListener", "installing APK");
                        }
                        AppUtils.installApkDirect(CommonWebFragment.this.requireActivity().getApplicationContext(), apkFile);
                    }
                } else {
                    if (MyApp.isDebugMode()) {
                        Log.e("downloadApkListener", "APK invalid, deleting");
                    }
                    AppDownloadManager.getInstance(MyApp.getContext()).deleteDownload(taskUrl);
                }
            }

            @Override
            public void onStateUpdate(DownloadTask downloadTask, String taskUrl, int state, long downloaded, long total) {
                if (MyApp.isDebugMode()) {
                    Log.e("downloadApkListener", "onProgress called - url:" + taskUrl + ", state:" + state + ", downloadedSize:" + downloaded + ", totalSize:" + total);
                }
                if (!CommonWebFragment.this.isAdded() || CommonWebFragment.this.getActivity() == null) {
                    // In release builds a detached fragment returns silently; debug builds log the
                    // reason first.
                    if (!MyApp.isDebugMode()) return;
                    Log.e("downloadApkListener", "Fragment not attached, returning early");
                    return;
                }

                CommonWebFragment.this.getActivity().runOnUiThread(() ->
                    handleProgressState(state, taskUrl, downloaded, total, downloadTask)
                );
            }
        };
        this.resumed = false;
        this.firstPlayVideo = false;
        this.firstPlayPending = true;
        this.maxRetries = 3;
        this.retryCount = 3;
        this.shareCircleMode = false;
        this.shareRequested = false;
        this.vipGetPresenter = new VipGetPresenter("1");
        this.mainHandler = new Handler(Looper.myLooper());
        this.payRequestCode = 12;
        this.payUrl = "";
        this.alipayHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Acts only on messages with what equal to payRequestCode. msg.obj must be the
                // result map from the authorization call. The user id is bound only when the
                // result status equals "9000" and the result code equals "200"; every other
                // outcome is dropped without feedback.
                if (msg.what != CommonWebFragment.this.payRequestCode) {
                    return;
                }
                AliPayAuthResult alipayResult = new AliPayAuthResult((Map<String, String>) msg.obj, true);
                if (TextUtils.equals(alipayResult.getResultStatus(), "9000") && TextUtils.equals(alipayResult.getResultCode(), "200")) {
                    CommonWebFragment.this.bindAlipayUserId(alipayResult);
                }
            }
        };
    }

    private void bindJavascriptInterface() {
        if (this.binding == null || this.binding.myWebView == null) {
            return;
        }
        Object jsObject = new Object() {
            @JavascriptInterface
            public void openApp(String packageName) {
                // The trust check runs first, so an untrusted page gets no effect and no analytics
                // report.
                if (!pageSite.isTrusted()) return;
                if (!CommonWebFragment.this.isAdded() || CommonWebFragment.this.getActivity() == null) {
                    return;
                }
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "openApp", "openApp_" + packageName, "", "");
                AppUtils.launchAppPackage(CommonWebFragment.this.requireActivity(), packageName);
            }

            // Packs the three strings under "gameName", "gid" and "uid" and opens
            // H5GameWebFragment with them under the "key_url" argument key on the main thread.
            @JavascriptInterface
            public void openH5Game(String gameName, String gid, String uid) {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "openH5Game", "openH5Game", "", "");
                Bundle bundle = new Bundle();
                bundle.putString("gameName", gameName);
                bundle.putString("gid", gid);
                bundle.putString("uid", uid);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (CommonWebFragment.this.isAdded() && CommonWebFragment.this.getActivity() != null) {
                        CommonWebFragment.this.openPage(H5GameWebFragment.class, "key_url", bundle);
                    }
                });
            }

            // Forwards the colour string with the page name through EventBus as
            // "ShowAlertBGColor_Setting"; this fragment only posts the event and never applies the
            // colour itself.
            @JavascriptInterface
            public void ShowAlertBgTabBar(String hexColor) {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "ShowAlertBgTabBar", "ShowAlertBgTabBar", "", "");
                if (MyApp.isDebugMode()) {
                    Log.e("webView11111 ------", " ShowAlertBgTabBar");
                }
                EventBus.getDefault().post(new EventBusMessage("ShowAlertBGColor_Setting", CommonWebFragment.this.getPageName(), hexColor));
            }

            @JavascriptInterface
            public void HiddenAlertBgTabBar() {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "HiddenAlertBgTabBar", "HiddenAlertBgTabBar", "", "");
                EventBus.getDefault().post(new EventBusMessage("HiddenAlertBGColor_Setting", ""));
            }

            // shareCircle and shareFriend both go through the share methods, which first load the
            // invite configuration when no share data exists yet.
            @JavascriptInterface
            public void shareCircle() {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "shareCircle", "shareCircle", "", "");
                CommonWebFragment.this.shareToCircle();
            }

            @JavascriptInterface
            public void shareFriend() {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "shareFriend", "shareFriend", "", "");
                CommonWebFragment.this.shareToFriend();
            }

            @JavascriptInterface
            public void openLocation() {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "openLocation", "openLocation", "", "");
                AppUtils.requestLocationPermission(CommonWebFragment.this.requireActivity());
            }

            // Popping the page has to happen on the main thread, so it is posted there and skipped
            // if the fragment has detached by then.
            @JavascriptInterface
            public void back() {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "back", "back", "", "");
                if (MyApp.isDebugMode()) {
                    Log.e("JavascriptInterface 1111 --------js call back", "");
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (CommonWebFragment.this.isAdded() && CommonWebFragment.this.getActivity() != null) {
                        CommonWebFragment.this.popToBack();
                    }
                });
            }

            // Finishes the whole host activity straight from the bridge thread, without posting to
            // the main looper.
            @JavascriptInterface
            public void exit() {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "exit", "exit", "", "");
                if (MyApp.isDebugMode()) {
                    Log.e("JavascriptInterface 2222 --------js call exit", "");
                }
                CommonWebFragment.this.requireActivity().finish();
            }

            // Stores both task ids as strings in SPUtils for the top activity before sharing; for
            // example (5, 12) stores "5" under TotalTaskId and "12" under ItemTaskId.
            @JavascriptInterface
            public void shareCircledData(int totalTaskId, int itemTaskId) {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "shareCircledData", "shareCircledData", "", "");
                SPUtils utils = SPUtils.getInstance(XPageActivity.getTopActivity());
                utils.putString(Constant.TotalTaskId, "" + totalTaskId);
                utils.putString(Constant.ItemTaskId, "" + itemTaskId);
                CommonWebFragment.this.shareToCircle();
            }

            @JavascriptInterface
            public void newShareFriendData(int totalTaskId, int itemTaskId) {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "newShareFriendData", "newShareFriendData", "", "");
                SPUtils utils = SPUtils.getInstance(XPageActivity.getTopActivity());
                utils.putString(Constant.TotalTaskId, "" + totalTaskId);
                utils.putString(Constant.ItemTaskId, "" + itemTaskId);
                CommonWebFragment.this.shareToFriend();
            }

            // Routes through openByCodeBit with empty type and extra. The page's argument order is
            // code, title, desc, action, and openByCodeBit maps desc and action onto
            // handleJsAction's jumpId and id.
            @JavascriptInterface
            public void openAppPage(final String code, final String title, final String desc, final String action) {
                if (!CommonWebFragment.this.isAdded() || CommonWebFragment.this.getActivity() == null) {
                    return;
                }
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "openAppPage", "openAppPage", "", "");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (CommonWebFragment.this.isAdded() && CommonWebFragment.this.getActivity() != null) {
                            CommonWebFragment.this.openByCodeBit(code, title, desc, action, "", "", "");
                        }
                    }
                });
            }

            // Records the URL in lastDownloadUrl before starting so releaseResources and
            // reloadDownload can find it later. The empty name lets the manager pick the file
            // name.
            @JavascriptInterface
            public void download(final String url) {
                if (!pageSite.isTrusted()) return;
                if (!CommonWebFragment.this.isAdded() || CommonWebFragment.this.getContext() == null) {
                    return;
                }
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "download", url, "", "");
                CommonWebFragment.this.lastDownloadUrl = url;
                AppDownloadManager manager = MyApp.getInstance().getDownloadManager();
                manager.startDownload(url, "", CommonWebFragment.this.progressListener);
            }

            @JavascriptInterface
            public void downloadWithName(final String url, final String name) {
                if (!pageSite.isTrusted()) return;
                if (!CommonWebFragment.this.isAdded() || CommonWebFragment.this.getContext() == null) {
                    return;
                }
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "downloadWithName", url, "", "");
                CommonWebFragment.this.lastDownloadUrl = url;
                MyApp.getInstance().getDownloadManager().startDownload(url, name, CommonWebFragment.this.progressListener);
            }

            // Also passes the package name, game name and icon URL to startDownloadWithInfo. The
            // URL is logged even in release builds.
            @JavascriptInterface
            public void downloadGameInfo(final String url, final String packageName, final String gameName, final String gameIcon) {
                if (!pageSite.isTrusted()) return;
                if (!CommonWebFragment.this.isAdded() || CommonWebFragment.this.getContext() == null) {
                    return;
                }
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "downloadGameInfo", url, "", "");
                Log.e("downloadGameInfo", "url:" + url + ", packageName:" + packageName + ", gameName:" + gameName + ", gameIcon:" + gameIcon);
                CommonWebFragment.this.lastDownloadUrl = url;
                MyApp.getInstance().getDownloadManager().startDownloadWithInfo(url, packageName, gameName, gameIcon, CommonWebFragment.this.progressListener);
            }

            // Returns 1 only when the URL's entry has state 2, a non-empty file name, an existing
            // file and a valid APK; in every other case it returns 0. For example, an entry with
            // state 2 whose file is missing from both cache directories returns 0.
            @JavascriptInterface
            public int downloadIsApkDownloaded(String url) {
                if (!CommonWebFragment.this.isAdded() || CommonWebFragment.this.getActivity() == null) {
                    return 0;
                }
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "downloadIsApkDownloaded", url, "", "");
                if (MyApp.isDebugMode()) {
                    Log.e("downloadIsApkDownloaded", "url:" + url);
                }
                MyApp.getInstance().getDownloadManager();
                AppDownloadManager.DownloadTaskGameIdInfo gameIdInfo = AppDownloadManager.getGameIdInfos().get(url);
                if (MyApp.isDebugMode()) {
                    String gameIdInfoStr = gameIdInfo != null ? "not null, status:" + gameIdInfo.getState() : "null";
                    Log.e("downloadIsApkDownloaded", "gameIdInfo:" + gameIdInfoStr);
                }
                if (gameIdInfo != null && gameIdInfo.getState() == 2) {
                    String apkFileName = gameIdInfo.getFileName();
                    if (apkFileName != null && !apkFileName.isEmpty()) {
                        // The external cache directory is searched first, then the app's internal
                        // cache directory.
                        File apkFile = new File(CommonWebFragment.this.requireContext().getExternalCacheDir(), apkFileName);
                        if (!apkFile.exists()) {
                            apkFile = new File(CommonWebFragment.this.requireContext().getCacheDir(), apkFileName);
                        }
                        if (MyApp.isDebugMode()) {
                            Log.e("downloadIsApkDownloaded", "apkFile:" + apkFile.getAbsolutePath() + ", exists:" + apkFile.exists());
                        }
                        if (!apkFile.exists()) {
                            return 0;
                        }
                        boolean isValid = AppDownloadManager.isValidApk(apkFile);
                        if (MyApp.isDebugMode()) {
                            Log.e("downloadIsApkDownloaded", "isValid:" + isValid + ", returning:" + (isValid ? 1 : 0));
                        }
                        return isValid ? 1 : 0;
                    }
                }
                return 0;
            }

            // Returns the manager's static map of download entries keyed by URL.
            @JavascriptInterface
            public Map<String, AppDownloadManager.DownloadTaskGameIdInfo> getDownloadApks() {
                MyApp.getInstance().getDownloadManager();
                return AppDownloadManager.getGameIdInfos();
            }

            @JavascriptInterface
            public void DeleteDownloadApk(String url) {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "DeleteDownloadApk", url, "", "");
                MyApp.getInstance().getDownloadManager().deleteDownload(url);
            }

            // Returns 1 when it either launches an installed app or starts installing a downloaded
            // APK, and 0 otherwise. The entry's name is treated as a package name only if it is
            // non-empty and does not end in ".apk". For example, name "com.a.b" with that package
            // installed launches the app and returns 1, while name "x.apk" with state 2 and a
            // valid file installs it and returns 1.
            @JavascriptInterface
            public int installOrOpenApk(String url) {
                if (!pageSite.isTrusted()) return 0;
                if (!CommonWebFragment.this.isAdded() || CommonWebFragment.this.getActivity() == null) {
                    return 0;
                }
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "installOrOpenApk", url, "", "");
                Log.e("installOrOpenApk", "url:" + url);
                MyApp.getInstance().getDownloadManager();
                AppDownloadManager.DownloadTaskGameIdInfo gameIdInfo = AppDownloadManager.getGameIdInfos().get(url);

                if (gameIdInfo == null) {
                    Log.e("installOrOpenApk", "gameIdInfo is null, cannot install or download, returning 0");
                    return 0;
                }

                String packageName = gameIdInfo.getName();
                int state = gameIdInfo.getState();
                Log.e("installOrOpenApk", "packageName:" + packageName + ", status:" + state);

                if (packageName != null && !packageName.isEmpty() && !packageName.endsWith(".apk")) {
                    try {
                        if (AppUtils.hasInstalledPackage(CommonWebFragment.this.requireContext(), packageName)) {
                            Log.e("installOrOpenApk", "app already installed, launching app, returning 1");
                            Intent intent = CommonWebFragment.this.requireContext().getPackageManager().getLaunchIntentForPackage(packageName);
                            if (intent != null) {
                                // FLAG_ACTIVITY_NEW_TASK is added because the activity is started
                                // from the application-level context returned by
                                // requireContext().getPackageManager() flow rather than from the
                                // activity's own start method. The method returns 1 even when no
                                // launch intent exists.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                CommonWebFragment.this.requireContext().startActivity(intent);
                            }
                            return 1;
                        }
                    } catch (Exception e) {
                        // Any exception from the installed-package check is only logged; control
                        // falls through to the install path below.
                        Log.e("installOrOpenApk", "check installed failed: " + e.getMessage());
                    }
                }

                if (state == 2) {
                    String apkFileName = gameIdInfo.getFileName();
                    Log.e("installOrOpenApk", "status==2, checking file: " + apkFileName);
                    if (apkFileName != null && !apkFileName.isEmpty()) {
                        File apkFile = new File(CommonWebFragment.this.requireContext().getExternalCacheDir(), apkFileName);
                        if (!apkFile.exists()) {
                            apkFile = new File(CommonWebFragment.this.requireContext().getCacheDir(), apkFileName);
                        }
                        Log.e("installOrOpenApk", "apkFile exists:" + apkFile.exists());
                        if (apkFile.exists() && AppDownloadManager.isValidApk(apkFile)) {
                            Log.e("installOrOpenApk", "apk file valid, installing, returning 1");
                            AppUtils.installApkDirect(CommonWebFragment.this.requireContext(), apkFile);
                            return 1;
                        }
                        Log.e("installOrOpenApk", "apk file invalid or not exists, cannot proceed, returning 0");
                    }
                } else {
                    Log.e("installOrOpenApk", "status != 2, cannot proceed without download info, status:" + state + ", returning 0");
                }
                Log.e("installOrOpenApk", "nothing can be done, returning 0");
                return 0;
            }

            // Takes a file path rather than a URL; the path is also kept in lastDownloadUrl.
            @JavascriptInterface
            public void InstallApkFile(String apkFilePath) {
                if (!pageSite.isTrusted()) return;
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "InstallApkFile", apkFilePath, "", "");
                CommonWebFragment.this.lastDownloadUrl = apkFilePath;
                MyApp.getInstance().getDownloadManager().installApk(apkFilePath);
            }

            // These four bridge methods each start a presenter request, and the result returns to
            // the page through one of the View callbacks that evaluate a JS...SuccessData
            // function.
            @JavascriptInterface
            public void JSRequestUserRealInfo() {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "JSRequestUserRealInfo", "JSRequestUserRealInfo", "", "");
                CommonWebFragment.this.requestRealInfo();
            }

            @JavascriptInterface
            public void JSUpdateUserRealInfo(String isAl, String identityName, String identityNumber) {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "JSUpdateUserRealInfo", "JSUpdateUserRealInfo", "", "");
                CommonWebFragment.this.submitRealInfo(isAl, identityName, identityNumber);
            }

            @JavascriptInterface
            public void JSUpdateTixianUserFailStatus() {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "JSUpdateTixianUserFailStatus", "JSUpdateTixianUserFailStatus", "", "");
                CommonWebFragment.this.requestTixianFailStatus();
            }

            @JavascriptInterface
            public void JSBindAlpayInfo() {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "JSBindAlpayInfo", "JSBindAlpayInfo", "", "");
                CommonWebFragment.this.bindAlipayInfo();
            }

            @JavascriptInterface
            public void JSDeleteAlpayInfo() {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "JSDeleteAlpayInfo", "JSDeleteAlpayInfo", "", "");
                CommonWebFragment.this.unbindAlipay();
            }

            // Passes a null listener, so a download started this way reports no progress to the
            // page.
            @JavascriptInterface
            public void startDownloadApk(String url) {
                if (!pageSite.isTrusted()) return;
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "startDownloadApk", url, "", "");
                CommonWebFragment.this.lastDownloadUrl = url;
                MyApp.getInstance().getDownloadManager().startDownload(url, "", null);
            }

            @JavascriptInterface
            public void StopDownloadApk(String url) {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "StopDownloadApk", url, "", "");
                MyApp.getInstance().getDownloadManager().cancelDownload(url);
            }

            // Only records an analytics event; both task ids are ignored.
            @JavascriptInterface
            public void finishTask(int i, int i2) {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "finishTask", "finishTask", "", "");
            }

            // Returns 1 if the package is present, 2 if it is not, and 0 when the fragment is
            // detached. Callers must tell 0 apart from 2.
            @JavascriptInterface
            public int isInstall(String packageName) {
                if (!CommonWebFragment.this.isAdded() || CommonWebFragment.this.getActivity() == null) {
                    return 0;
                }
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面_" + CommonWebFragment.this.getPageName(), "isInstall", "isInstall", "", "");
                return AppUtils.hasPackage(CommonWebFragment.this.requireActivity().getApplication(), packageName) ? 1 : 2;
            }
        };
        // The JS name "partyMethod" is the contract with the page scripts; renaming it breaks
        // every page-side call.
        this.binding.myWebView.addJavascriptInterface(jsObject, "partyMethod");
    }

    /**
     * Sets the global Constant.Bind_BY_WX flag before starting WeChat authorization.
     */
    private void bindWechat() {
        Constant.Bind_BY_WX = true;
        WechatUtils.authorizeWechat(requireContext());
    }

    final void notifyDownloadProgress(final String fileFragName, final int downloadState, final long downloadSize, final long fileSize) {
        if (MyApp.isDebugMode()) {
            Log.e("callbackProgress", "binding:" + (this.binding != null) + ", myWebView:" + (this.binding != null && this.binding.myWebView != null));
        }

        if (this.binding == null || this.binding.myWebView == null) {
            if (!MyApp.isDebugMode()) return;
            Log.e("callbackProgress", "returning early because binding or myWebView is null");
            return;
        }

        if (this.binding == null || this.binding.myWebView == null ||
                this.binding.myWebView.getSettings() == null) {
            return;
        }

        if (MyApp.isDebugMode()) {
            Log.e("callbackProgress", "calling javascript:onProgress");
        }

        this.binding.myWebView.loadUrl(
                String.format(Locale.getDefault(), "javascript:onProgress('%s',%d,%d,%d)",
                        fileFragName, downloadState, downloadSize, fileSize));
    }

    /**
     * Clears every pending message on mainHandler, which in this class only ever carries the
     * delayed APK restart.
     */
    private void cancelPendingCallbacks() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The response arrives in showInviteConfig, which then finishes any share that was waiting for
     * it.
     */
    private void requestVipInfo() {
        JsonObject params = JsonUtils.buildRequestParams();
        vipGetPresenter.loadInviteConfig(params);
    }

    /**
     * Adds integer app_id and user_id, signs a separate JSON holding their string forms, and
     * replaces the signature with an empty string on emulators. Integer.valueOf throws
     * NumberFormatException when the stored user id is empty or not numeric. The request goes
     * through loadPayInfo.
     */
    private void requestUserInfo() {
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
        webViewPresenter.loadPayInfo(params);
    }

    /**
     * Needs cached member data and does nothing without it. When is_alipay is 2 it opens the
     * "alipay_bind" page. Otherwise it starts authorization with alipayHandler and request code
     * 12, and the result comes back through that handler.
     */
    private void bindAlipay() {
        MemberBean memberInfo = AppUtils.getMemberInfo();
        if (memberInfo == null || memberInfo.getData() == null) {
            return;
        }
        if (memberInfo.getData().getIs_alipay() == 2) {
            openPageByName("alipay_bind");
        } else {
            AlipayUtils.authenticate(this.alipayHandler, requireActivity(), payRequestCode, this.payUrl);
        }
    }

    /**
     * Steps back in web history while there is any, and only pops the page when the history is
     * empty.
     */
    private void onTitleBarClick(View view) {
        PageEventUtils.reportUserActionWithCode(getContext(), "H5页面", "点击标题栏返回", "onClick", "", "h5_title_back");
        if (this.binding == null || this.binding.myWebView == null) {
            return;
        }
        if (this.binding.myWebView.canGoBack()) {
            this.binding.myWebView.goBack();
        } else {
            popToBack();
        }
    }

    /**
     * Replaces the page with an inline HTML message. The null base URL means relative links in the
     * message resolve nowhere.
     */
    private void showLoadError(WebView view) {
        String errorPage = "<html><head><style>body {text-align: center;margin: 0;padding: 20px;font-family: sans-serif;display: flex;justify-content: center;align-items: center;height: 100%;}</style></head><body><h1>加载失败，请检查您的网络连接。</h1></body></html>";
        view.loadDataWithBaseURL(null, errorPage, "text/html", "utf-8", null);
    }

    /**
     * Layer type 2 is View.LAYER_TYPE_HARDWARE and cache mode -1 is LOAD_DEFAULT. JavaScript, DOM
     * storage, file and content access, geolocation and auto-opened windows are all enabled
     * because the bridge and the hosted pages depend on them. Remote debugging is turned off only
     * on API 26 and above. Mixed content uses compatibility mode, and text zoom is fixed at 100 so
     * pages render at their designed size.
     */
    private void configureWebView(WebView webView) {
        webView.setLayerType(2, null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setGeolocationEnabled(true);
        String cachePath = requireContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cachePath);
        webSettings.setGeolocationDatabasePath(cachePath);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WebView.setWebContentsDebuggingEnabled(false);
            webSettings.setDatabaseEnabled(true);
        }
        webSettings.setLoadWithOverviewMode(true);
        // Media will not autoplay on its own; simulateTapThenPlay sends a synthetic tap before
        // calling the page's start function.
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setSaveFormData(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(-1);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setTextZoom(100);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Skipped when the fragment is detached or taskCancelled is set. Otherwise one retry is used
     * and the same URL is restarted with the shared listener, so its progress resets retryCount.
     */
    private void retryDownloadTask(DownloadTask task) {
        if (isAdded() && getActivity() != null && !taskCancelled) {
            retryCount--;
            MyApp.getInstance().getDownloadManager().startDownload(task.getUrl(), "", this.progressListener);
        }
    }

    /**
     * Downloads the WebView itself triggers are handed to the system as an ACTION_VIEW intent
     * instead of the app's download manager. The agent, disposition, MIME type and length are
     * ignored, and any failure, such as no app to handle the URL, is only printed.
     */
    private void openDownloadUrl(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            requireContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the page refresh its guide, reports completion, then dismisses the dialog and clears
     * the reference so showVideoGuide can open a new one.
     */
    private void onVideoDialogFinish() {
        if (this.binding != null && this.binding.myWebView != null) {
            if (MyApp.isDebugMode()) {
                Log.e("onResume-----00000666666", "555555");
            }
            this.binding.myWebView.evaluateJavascript("refreshGuide()", null);
        }
        PageEventUtils.reportUserAction(getContext(), "导航_h5", "弹框视频播放完成", "playVideoFinish");
        if (videoDialog != null) {
            videoDialog.dismiss();
            videoDialog = null;
        }
    }

    /**
     * Clears the reference without calling dismiss, leaving closing the dialog to the dialog
     * itself.
     */
    private void onVideoDialogCancel() {
        PageEventUtils.reportUserAction(getContext(), "导航_h5", "弹框视频播放取消", "playVideoCancel");
        if (videoDialog != null) {
            videoDialog = null;
        }
    }

    /**
     * Restarts the last URL with a null listener, so the page gets no progress updates for this
     * restart.
     */
    private void reloadDownload() {
        PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "CommonWebFragment", "apk重新下载", "", "", "apk_reload_down");
        MyApp.getInstance().getDownloadManager().startDownload(this.lastDownloadUrl, "", null);
    }

    // Dispatches a synthetic tap (down, then up 50 ms later) at (1, 1) on the web view.
    private void simulateTap() {
        long downTime = SystemClock.uptimeMillis();
        MotionEvent tapDown = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 1, 1, 0);
        long upTime = downTime + 50;
        MotionEvent tapUp = MotionEvent.obtain(upTime, upTime, MotionEvent.ACTION_UP, 1, 1, 0);
        // Both events are recycled after dispatch and must not be used afterwards.
        binding.myWebView.dispatchTouchEvent(tapDown);
        binding.myWebView.dispatchTouchEvent(tapUp);
        tapDown.recycle();
        tapUp.recycle();
    }

    /**
     * Sends the same synthetic tap as simulateTap, then calls Js3699StartVideo through
     * startVideoJs.
     */
    private void simulateTapThenPlay() {
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 1, 1, 0);
        long upTime = downTime + 50;
        MotionEvent up = MotionEvent.obtain(upTime, upTime, MotionEvent.ACTION_UP, 1, 1, 0);
        binding.myWebView.dispatchTouchEvent(down);
        binding.myWebView.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        startVideoJs();
    }

    /**
     * Opens the game if either preference store (the MyApp one or the fragment's spUtils) holds a
     * user id, and sends the user to login only when both are empty. It always returns true, so
     * openByCodeBit treats the code as handled.
     */
    private boolean openGame(String gameCode, String name) {
        if (TextUtils.isEmpty(SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, ""))) {
            if (TextUtils.isEmpty(this.spUtils.getStringOrDefault(Constant.USER_ID, ""))) {
                TokenUtils.logoutToLogin(requireActivity());
            } else {
                GameUtils.openByChannel(gameCode, name, requireContext(), requireActivity());
            }
        } else {
            GameUtils.openByChannel(gameCode, name, requireContext(), requireActivity());
        }
        return true;
    }

    /**
     * Second dispatcher in openByCodeBit, for native tabs and pages. An action of exactly "0" sets
     * the global search-alert flag for any code. The main_* codes leave this page unless it is the
     * selected tab, then post "MiniMallGO" with the matching menu name. It returns true for every
     * listed code except the two VIP codes.
     */
    private boolean handleNativeRoute(String code, String title, String desc, String action) {
        String mine = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        if (action != null && !action.isEmpty() && action.equals("0")) {
            Constant.isRequestAppAlertSearch = true;
        }
        Bundle bundle = new Bundle();
        switch (code) {
            case "main_index":
                leaveIfNotCurrentPage();
                EventBus.getDefault().post(new EventBusMessage("MiniMallGO", getMenuName("home", "")));
                return true;

            case "main_activity":
                leaveIfNotCurrentPage();
                EventBus.getDefault().post(new EventBusMessage("MiniMallGO", getMenuName("new_activity", "")));
                return true;

            case "main_hongbao":
                leaveIfNotCurrentPage();
                EventBus.getDefault().post(new EventBusMessage("MiniMallGO", getMenuName("new_hongbao", "")));
                return true;

            case "main_shop":
            // For shop codes desc is passed to getMenuName as the type filter, so two shop menus
            // with the same code_bit are told apart by desc.
            case "gold":
                leaveIfNotCurrentPage();
                EventBus.getDefault().post(new EventBusMessage("MiniMallGO", getMenuName("shop", desc)));
                return true;

            case "main_my":
                leaveIfNotCurrentPage();
                EventBus.getDefault().post(new EventBusMessage("MiniMallGO", getMenuName("me", "")));
                return true;

            case "main_tongyongh5":
                leaveIfNotCurrentPage();
                EventBus.getDefault().post(new EventBusMessage("MiniMallGO", getMenuName("tongyongh5", desc)));
                return true;

            case "user_info":
                PageEventUtils.trackSettingsClick(requireContext());
                openPageByName(code);
                return true;

            case "system_msg":
                PageEventUtils.trackSystemMsgClick(requireContext());
                // Opens two pages one after the other; the second opens on top of the first.
                openPageByName("news_page");
                openPageByName("new_push_message_page");
                return true;

            case "news_page":
                openPageByName("new_push_message_page");
                return true;

            case "new_page":
                // Without a stored user id a "reLogin" event carrying the menu name is posted
                // instead of opening the page.
                if (TextUtils.isEmpty(mine)) {
                    EventBus.getDefault().post(new EventBusMessage("reLogin", getMenuName(code, "")));
                    return true;
                }
                PageEventUtils.trackNewcomerClick(requireContext());
                MemberBean member = AppUtils.getMemberInfo();
                if (member != null) {
                    // The newcomer URL comes from the cached member's lead info. An empty URL
                    // opens nothing but still returns true.
                    String url = member.getLead_info().getLeadUrl();
                    if (!TextUtils.isEmpty(url)) {
                        bundle.putString("url", url);
                        bundle.putString("title", title);
                        Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                        intent.putExtra("key_url", bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                return true;

            case "telephone":
                PageEventUtils.trackTelephoneClick(requireContext());
                MemberBean memberBean = AppUtils.getMemberInfo();
                if (memberBean == null || memberBean.getData() == null) {
                    return true;
                }
                if (!TextUtils.isEmpty(memberBean.getData().getMobile())) {
                    showMessage("已绑定手机号" + memberBean.getData().getMobile());
                } else {
                    openPageByName(code);
                }
                return true;

            case "me_page":
                if (TextUtils.isEmpty(mine)) {
                    EventBus.getDefault().post(new EventBusMessage("reLogin", getMenuName(code, "")));
                    return true;
                }
                PageEventUtils.trackOrderListClick(requireContext());
                bundle.putString("url", Constant.MY_ORDER_LIST + mine);
                bundle.putString("title", title);
                Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                intent.putExtra("key_url", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;

            case "invite_page":
                PageEventUtils.trackInviteClick(requireContext());
                shareToFriend();
                return true;

            case "gold_bill":
                PageEventUtils.trackGoldBillClick(requireContext());
                openPageByName(code);
                return true;

            case "service_page":
                PageEventUtils.trackServiceClick(requireContext());
                openPageByName(code);
                return true;

            case "red_packet":
                PageEventUtils.trackRedPacketClick(requireContext());
                openPageByName(code);
                return true;

            case "platinum_vip":
            case "diamond_vip":
                bundle.putString("codeBit", code);
                bundle.putString("title", title);
                // Opens MemberFragment but returns false, so openByCodeBit still runs handleRoute
                // and the game-channel lookup for these two codes.
                openPage(MemberFragment.class, "codeTitle", bundle);
                return false;

            case "cooperation_page":
            case "feedback_page":
            case "set_page":
                PageEventUtils.trackSettingsClick(requireContext());
                openPageByName(code);
                return true;
        }
        return false;
    }

    /**
     * Records the navigation with the page title and target name, then opens the game through
     * GameUtils without checking login.
     */
    private void openGameWithLog(final String url, final String name) {
        PageEventUtils.reportUserAction(getContext(), "导航_" + this.pageTitle, "前往" + name, url);
        GameUtils.openByChannel(url, name, requireContext(), requireActivity());
    }

    /**
     * 权限授予后的回调
     */
    final void onPermissionGranted() {
    }

    /**
     * With no retries left (retryCount below 1) it shows a long toast and sends state 3 to the
     * page. Otherwise it schedules one retry after 5 seconds. Traced from 3 with no progress:
     * retries at 3, 2 and 1 drop the count to 0, and the fourth failure shows the toast.
     */
    final void onDownloadFailed(DownloadTask task) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (this.retryCount < 1) {
            Toast.makeText(requireActivity().getApplicationContext(), "下载失败，请稍后重试", 1).show();
            if (this.binding != null && this.binding.myWebView != null && this.binding != null && this.binding.myWebView != null && this.binding.myWebView.getSettings() != null) {
                notifyDownloadProgress(task.getUrl(), 3, 0L, 0L);
                return;
            }
            return;
        }
        this.handler.postDelayed(() -> retryDownloadTask(task), 5000L);
    }

    /**
     * The lambda passes every argument on, although openDownloadUrl only reads the URL.
     */
    private void bindDownloadListener() {
        if (this.binding == null || this.binding.myWebView == null) {
            return;
        }
        this.binding.myWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, size) -> openDownloadUrl(url, userAgent, contentDisposition, mimetype, size));
    }

    /**
     * Does nothing while a dialog already exists, so repeated playVideo routes do not stack
     * dialogs. Both listeners clear the reference when the video ends or is cancelled.
     */
    private void showVideoGuide(GuideMsg guideMsg) {
        if (this.videoDialog == null) {
            this.videoDialog = new VideoPlayDialog(requireContext(), guideMsg);
            this.videoDialog.setOnVideoFinishListener(() -> onVideoDialogFinish());
            this.videoDialog.setOnVideoCancelListener(() -> onVideoDialogCancel());
            this.videoDialog.show();
        }
    }

    /**
     * Cancelling first collapses several reload events within one second into a single restart.
     */
    private void scheduleApkReload() {
        cancelPendingCallbacks();
        this.mainHandler.postDelayed(() -> reloadDownload(), 1000L);
    }

    /**
     * Posted on the WebView's own queue with a 300 ms delay, so it runs only while the view is
     * attached.
     */
    private void simulateTouchLater() {
        this.binding.myWebView.postDelayed(() -> simulateTap(), 300L);
    }

    // Starts the first video only once, after the page has loaded and the fragment is visible.
    private void maybeStartVideo() {
        if (this.firstPlayVideo && this.resumed && this.firstPlayPending) {
            // firstPlayPending is cleared before the delayed post, so a later onResume or
            // onPageFinished cannot schedule a second autoplay.
            this.firstPlayPending = false;
            this.binding.myWebView.postDelayed(() -> simulateTapThenPlay(), 300L);
        }
    }

    /**
     * Third dispatcher in openByCodeBit. gameCode receives openByCodeBit's action argument, and
     * name receives its title. It returns false only for codes not listed; type and extra are
     * accepted but not read.
     */
    private boolean handleRoute(String code, String name, String type, String extra, String gameCode) {
        boolean handled = true;
        switch (code) {
            case "we_chat":
                Constant.Bind_BY_WX = true;
                bindWechat();
                break;
            case "task_game":
            case "little_game":
                openGameWithLog(gameCode, name);
                break;
            case "invite":
                openPageByName("invite");
                break;
            case "friend":
                openPageByName("friend");
                break;
            case "demo_game":
                openDemoGame(gameCode, name);
                break;
            case "short":
                watchVideo();
                break;
            case "autonym":
                openPageByName("autonym");
                break;
            case "address":
                openPageByName("address");
                break;
            case "voice":
                openPageByName("voice");
                break;
            case "video_luck":
                openPageByName("video");
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Same steps as openGameWithLog.
     */
    private void openDemoGame(final String url, final String name) {
        PageEventUtils.reportUserAction(getContext(), "导航_" + this.pageTitle, "前往" + name, url);
        GameUtils.openByChannel(url, name, requireContext(), requireActivity());
    }

    /**
     * Only posts a "watchVideo" event; this fragment does not handle that event itself.
     */
    private void watchVideo() {
        PageEventUtils.reportUserAction(getContext(), "导航_" + this.pageTitle, "看视频", "watchVideo");
        EventBus.getDefault().post(new EventBusMessage("watchVideo"));
    }

    private void reloadPage() {
        String url = getWebView().getUrl();
        if (!this.needsReload) {
            Log.e("CommonWebFragment onResume-----111111", "------999999");
            this.needsReload = true;
            if (url != null) {
                Bundle args = getArguments();
                if (args == null) {
                    return;
                }
                BaseBundle bundle = args.getBundle("key_url");
                if (bundle == null) {
                    return;
                }
                String pageUrl = bundle.getString("url");
                bundle.getString("title");
                // Each check is a plain substring test, so any occurrence of the key anywhere in
                // the URL counts as already present.
                if (!pageUrl.contains("userId")) {
                    if (!pageUrl.contains("?")) {
                        pageUrl = pageUrl + "?";
                    }
                    if (!pageUrl.contains("userId")) {
                        pageUrl = pageUrl + "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
                    }
                }
                if (!pageUrl.contains("appId")) {
                    if (!pageUrl.contains("?")) {
                        pageUrl = pageUrl + "?";
                    }
                    if (!pageUrl.contains("appId")) {
                        pageUrl = pageUrl + "&appId=" + Constant.APP_ID;
                    }
                }
                if (!pageUrl.contains("channelId")) {
                    if (!pageUrl.contains("?")) {
                        pageUrl = pageUrl + "?";
                    }
                    if (!pageUrl.contains("channelId")) {
                        pageUrl = pageUrl + "&channelId=" + JsonUtils.getFirstChannelCode();
                    }
                }
                Log.e("web 9999 url:", pageUrl);
                getWebView().clearHistory();
                getWebView().loadUrl(pageUrl);
            }
        } else {
            Log.e("onResume-----22222", "------8888888");
            if (url != null) {
                Bundle args = getArguments();
                if (args == null) {
                    return;
                }
                BaseBundle bundle = args.getBundle("key_url");
                if (bundle == null) {
                    return;
                }
                String pageUrl = bundle.getString("url");
                bundle.getString("title");
                if (!pageUrl.contains("userId")) {
                    if (!pageUrl.contains("?")) {
                        pageUrl = pageUrl + "?";
                    }
                    if (!pageUrl.contains("userId")) {
                        pageUrl = pageUrl + "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
                    }
                }
                if (!pageUrl.contains("appId")) {
                    if (!pageUrl.contains("?")) {
                        pageUrl = pageUrl + "?";
                    }
                    if (!pageUrl.contains("appId")) {
                        pageUrl = pageUrl + "&appId=" + Constant.APP_ID;
                    }
                }
                if (!pageUrl.contains("channelId")) {
                    if (!pageUrl.contains("?")) {
                        pageUrl = pageUrl + "?";
                    }
                    if (!pageUrl.contains("channelId")) {
                        pageUrl = pageUrl + "&channelId=" + JsonUtils.getFirstChannelCode();
                    }
                }
                Log.e("web 0000 url:", pageUrl + " " + DateUtils.currentTimestamp());
                getWebView().loadUrl(pageUrl);
            }
        }
    }

    /**
     * Sets a white status bar with dark icons, then reads the "key_url" argument bundle. Without
     * arguments or that bundle it returns before any WebView setup. Otherwise it shows the back
     * view and title when showBackView is "1", then shows the loading dialog, configures the
     * WebView, and installs the refresh listener, both clients, the download listener and the JS
     * bridge. Last it creates the empty share and spUtils.
     */
    @Override
    protected void initViews() {
        super.initViews();
        requireActivity().getWindow().setStatusBarColor(Color.WHITE);
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        BaseBundle bundle = args.getBundle("key_url");
        if (bundle == null) {
            return;
        }
        String showBackView = bundle.getString("showBackView");
        String title = bundle.getString("title");
        this.pageTitle = title;
        if (showBackView != null && showBackView.equals("1")) {
            showBackButton();
            this.binding.tvTitle.setText(title);
        }
        // Shown here and dismissed in onPageFinished, so a page that never finishes leaves it on
        // screen.
        this.loadingDialog = new LoadingDialog(requireContext(), "加载中...");
        this.loadingDialog.show();
        if (this.binding == null || this.binding.myWebView == null) {
            return;
        }
        configureWebView(this.binding.myWebView);
        // reloadPage only starts an asynchronous load, so the spinner is stopped right away rather
        // than when the page finishes.
        this.binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面", "下拉刷新", "onRefresh", "", "h5_pull_refresh");
                if (MyApp.isDebugMode()) {
                    Log.e("tongyongh5 binding.swipeRefreshLayout:", "3333");
                }
                CommonWebFragment.this.reloadPage();
                CommonWebFragment.this.binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
        if (this.binding == null || this.binding.myWebView == null) {
            return;
        }
        if (this.binding.myWebView.canGoBack()) {
            this.binding.myWebView.clearHistory();
        }
        this.binding.myWebView.setWebChromeClient(new WebChromeClient() {
            private View customView;
            private WebChromeClient.CustomViewCallback customViewCallback;

            // Hands the page's camera or microphone request to PermissionUtil's dialog, which is
            // responsible for granting or denying it.
            @Override
            public void onPermissionRequest(PermissionRequest permissionRequest) {
                PermissionUtil.showWebPermissionDialog(CommonWebFragment.this.requireContext(), permissionRequest);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return true;
            }

            // When a load reaches 100 the title bar is hidden unless createTitleBar set
            // titleBarEnabled; both history branches act the same way.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (CommonWebFragment.this.titleBar != null && newProgress == 100) {
                    if (view.canGoBack()) {
                        if (CommonWebFragment.this.titleBar != null && !CommonWebFragment.this.titleBarEnabled) {
                            CommonWebFragment.this.titleBar.setVisibility(View.GONE);
                        }
                    } else if (CommonWebFragment.this.titleBar != null && !CommonWebFragment.this.titleBarEnabled) {
                        CommonWebFragment.this.titleBar.setVisibility(View.GONE);
                    }
                }
            }

            // Only one fullscreen view is allowed at a time, so a second request is refused at
            // once through its callback. Orientation 1 is SCREEN_ORIENTATION_PORTRAIT. The view is
            // added at match-parent size to the activity's decor view.
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                if (this.customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                this.customView = view;
                this.customViewCallback = callback;
                CommonWebFragment.this.requireActivity().setRequestedOrientation(1);
                ((FrameLayout) CommonWebFragment.this.requireActivity().getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
            }

            // Removes the fullscreen view and tells the WebView it is hidden so playback returns
            // to the page; the orientation is left as it is.
            @Override
            public void onHideCustomView() {
                if (this.customView == null) {
                    return;
                }
                ((FrameLayout) CommonWebFragment.this.requireActivity().getWindow().getDecorView()).removeView(this.customView);
                this.customView = null;
                this.customViewCallback.onCustomViewHidden();
            }
        });
        this.binding.myWebView.setWebViewClient(new WebViewClient() {
            // Dismisses the loading dialog, runs the one-time finish script, and arms autoplay
            // when the finished URL contains "&isFristPlayVideo=". maybeStartVideo still waits for
            // the fragment to be resumed.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面", "加载完成", "onPageFinished", "", "h5_page_finished");
                if (CommonWebFragment.this.loadingDialog.isShowing()) {
                    CommonWebFragment.this.loadingDialog.dismiss();
                }
                CommonWebFragment.this.finishWebViewJs();
                if (url.contains("&isFristPlayVideo=")) {
                    CommonWebFragment.this.firstPlayVideo = true;
                    CommonWebFragment.this.maybeStartVideo();
                }
            }

            // The fallback page is shown only when the error text contains
            // ERR_INTERNET_DISCONNECTED. needsReload is cleared for any error, including errors
            // for sub-resources, so the next reloadPage clears history.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面", "加载错误", "onReceivedError", error.getDescription().toString(), "h5_page_error");
                if (error.getDescription().toString().contains("ERR_INTERNET_DISCONNECTED")) {
                    CommonWebFragment.this.showLoadError(view);
                }
                CommonWebFragment.this.needsReload = false;
            }

            // Every started URL, including redirects, is passed to pageSite before analytics runs,
            // so the bridge's trust checks follow the page now loading.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageSite.onPageStarted(url);
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面", "开始加载", "onPageStarted", "", "h5_page_start");
            }

            // Legacy overload. URLs with listed app schemes, mailto: or tel: go to an external
            // VIEW intent and return true so the WebView does not load them. A missing target app
            // is only logged. URLs containing either of two service host substrings ask for
            // location permission if missing and then return false, so the WebView still loads
            // them. Everything else gets the default behaviour.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (view.canGoBack()) {
                    if (CommonWebFragment.this.titleBar != null && !CommonWebFragment.this.titleBarEnabled) {
                        CommonWebFragment.this.titleBar.setVisibility(View.GONE);
                    }
                } else if (CommonWebFragment.this.titleBar != null && !CommonWebFragment.this.titleBarEnabled) {
                    CommonWebFragment.this.titleBar.setVisibility(View.GONE);
                }
                if (url != null && (url.startsWith("weixin://") || url.startsWith("alipay://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("imeituan://") || url.startsWith("taobao://") || url.startsWith("tbopen://") || url.startsWith("dianping://") || url.startsWith("pinduoduo://") || url.startsWith("jdlogin://") || url.startsWith("vipshop://") || url.startsWith("tmall://") || url.startsWith("eleme://") || url.startsWith("kaola://") || url.startsWith("yanxuan://") || url.startsWith("suning://") || url.startsWith("mishopv1://") || url.startsWith("xhsdiscover://") || url.startsWith("mqq://") || url.startsWith("snssdk1128://") || url.startsWith("snssdk1112://") || url.startsWith("snssdk32://") || url.startsWith("gifshow://") || url.startsWith("tenvideo://") || url.startsWith("youku://") || url.startsWith("bilibili://") || url.startsWith("imgotv://") || url.startsWith("qiyi-iphone://") || url.startsWith("hanju://") || url.startsWith("douyutv://") || url.startsWith("yykiwi://") || url.startsWith("snssdk141://") || url.startsWith("newsapp://") || url.startsWith("qqnews://") || url.startsWith("iting://") || url.startsWith("weread://") || url.startsWith("igetApp://") || url.startsWith("kuaikan://") || url.startsWith("sinanews://") || url.startsWith("amihexin://") || url.startsWith("orpheus://") || url.startsWith("qqmusic://") || url.startsWith("kugouURL://") || url.startsWith("qmkege://") || url.startsWith("changba://") || url.startsWith("cainiao://") || url.startsWith("wbmain://") || url.startsWith("sbuxcn://") || url.startsWith("meituanwaimai://") || url.startsWith("keep://") || url.startsWith("CtripWireless://") || url.startsWith("tencent1104466820://") || url.startsWith("tencent100689805://") || url.startsWith("tencent382://") || url.startsWith("diditaxi://"))) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    try {
                        CommonWebFragment.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url != null && (url.contains("ele.me") || url.contains("meituan.com"))) {
                    if (ContextCompat.checkSelfPermission(CommonWebFragment.this.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                        // Two separate requests with request code 1; their results reach
                        // onRequestPermissionsResult, which forwards them to PermissionUtil.
                        ActivityCompat.requestPermissions(CommonWebFragment.this.requireActivity(), new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 1);
                        ActivityCompat.requestPermissions(CommonWebFragment.this.requireActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
                        return false;
                    }
                    return false;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            // Request-based overload used on newer platforms. It has the same routing as the
            // legacy overload but does not touch the title bar.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url != null && (url.startsWith("weixin://") || url.startsWith("alipay://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("imeituan://") || url.startsWith("taobao://") || url.startsWith("tbopen://") || url.startsWith("dianping://") || url.startsWith("pinduoduo://") || url.startsWith("jdlogin://") || url.startsWith("vipshop://") || url.startsWith("tmall://") || url.startsWith("eleme://") || url.startsWith("kaola://") || url.startsWith("yanxuan://") || url.startsWith("suning://") || url.startsWith("mishopv1://") || url.startsWith("xhsdiscover://") || url.startsWith("mqq://") || url.startsWith("snssdk1128://") || url.startsWith("snssdk1112://") || url.startsWith("snssdk32://") || url.startsWith("gifshow://") || url.startsWith("tenvideo://") || url.startsWith("youku://") || url.startsWith("bilibili://") || url.startsWith("imgotv://") || url.startsWith("qiyi-iphone://") || url.startsWith("hanju://") || url.startsWith("douyutv://") || url.startsWith("yykiwi://") || url.startsWith("snssdk141://") || url.startsWith("newsapp://") || url.startsWith("qqnews://") || url.startsWith("iting://") || url.startsWith("weread://") || url.startsWith("igetApp://") || url.startsWith("kuaikan://") || url.startsWith("sinanews://") || url.startsWith("amihexin://") || url.startsWith("orpheus://") || url.startsWith("qqmusic://") || url.startsWith("kugouURL://") || url.startsWith("qmkege://") || url.startsWith("changba://") || url.startsWith("cainiao://") || url.startsWith("wbmain://") || url.startsWith("sbuxcn://") || url.startsWith("meituanwaimai://") || url.startsWith("keep://") || url.startsWith("CtripWireless://") || url.startsWith("tencent1104466820://") || url.startsWith("tencent100689805://") || url.startsWith("tencent382://") || url.startsWith("diditaxi://"))) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    try {
                        CommonWebFragment.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url != null && (url.contains("ele.me") || url.contains("meituan.com"))) {
                    if (ContextCompat.checkSelfPermission(CommonWebFragment.this.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                        ActivityCompat.requestPermissions(CommonWebFragment.this.requireActivity(), new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 1);
                        ActivityCompat.requestPermissions(CommonWebFragment.this.requireActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
                        return false;
                    }
                    return false;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            // Runs on a WebView worker thread for every resource and only logs the URL with a
            // timestamp. The default response is returned, so the WebView loads the resource
            // normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Log.e("shouldInterceptRequest 888888 ", "开始");
                Log.e("shouldInterceptRequest ---------888888--------------  url13333333333:", url + " " + DateUtils.currentTimestamp());
                return super.shouldInterceptRequest(view, request);
            }

            // Any certificate error cancels the load, so pages with invalid certificates fail
            // instead of loading.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        if (this.handler == null) {
            this.handler = new Handler(Looper.myLooper());
        }
        bindDownloadListener();
        bindJavascriptInterface();
        this.share = new InviteConfig.Share();
        this.spUtils = SPUtils.getInstance(requireContext());
    }

    /**
     * Stores the share data, then finishes the pending share in the mode last requested, if a
     * share was requested and share_table is non-empty. This is the second half of the
     * fetch-then-share round trip started by shareToCircle and shareToFriend.
     */
    @Override
    public void showInviteConfig(InviteConfig inviteConfig) {
        if (inviteConfig == null) {
            return;
        }
        this.share = inviteConfig.getShare();
        if (!this.shareRequested || this.share == null || TextUtils.isEmpty(this.share.getShare_table())) {
            return;
        }
        if (this.shareCircleMode) {
            shareToCircle();
        } else {
            shareToFriend();
        }
    }

    /**
     * Evaluates JSGotoBindAlipayInfoSuccessData with the message inserted between single quotes.
     */
    @Override
    public void showPayUrl(String message) {
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        if (MyApp.isDebugMode()) {
            Log.e("onUpdateAlpayInfoError ------", " message:" + message);
        }
        this.binding.myWebView.evaluateJavascript("JSGotoBindAlipayInfoSuccessData('" + message + "')", null);
    }

    /**
     * Detaches presenters, unregisters the listener for the last download URL, clears the retry
     * handler and cancels the download notification. Then it detaches the WebView, stops it,
     * pauses all audio and video by script, clears its clients and destroys it. Called from
     * onDestroy, which runs after onDestroyView has set binding to null, so on that path the
     * WebView steps are skipped.
     */
    public void releaseResources() {
        if (this.sevenTaskPresenter != null) {
            this.sevenTaskPresenter.detachView();
        }
        if (this.vipGetPresenter != null) {
            this.vipGetPresenter.detachView();
        }
        if (this.webViewPresenter != null) {
            this.webViewPresenter.detachView();
        }
        if (this.progressListener != null) {
            if (!this.lastDownloadUrl.isEmpty()) {
                MyApp.getInstance().getDownloadManager().removeProgressListener(this.lastDownloadUrl);
            }
            this.progressListener = null;
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if (this.downloadNotifier != null) {
            this.downloadNotifier.cancelNotification();
        }
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        ViewParent parent = this.binding.myWebView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(this.binding.myWebView);
        }
        this.binding.myWebView.stopLoading();
        String script = "javascript:(function(){var videos = document.getElementsByTagName('video'); for(var i = 0; i < videos.length; i++) { videos[i].pause(); } var audios = document.getElementsByTagName('audio'); for(var i = 0; i < audios.length; i++) { audios[i].pause(); }})();";
        this.binding.myWebView.evaluateJavascript(script, null);
        this.binding.myWebView.setWebChromeClient(null);
        this.binding.myWebView.setWebViewClient(null);
        this.binding.myWebView.destroy();
    }

    /**
     * Reports both analytics events, then dials the fixed support number through
     * AppUtils.dialPhone.
     */
    public void callCustomerPhone() {
        PageEventUtils.reportUserAction(getContext(), "联系客服页面", "前往客服专属电话", "contactByPhone");
        PageEventUtils.trackContactPhone(requireContext());
        AppUtils.dialPhone(requireContext(), "400 000 0000");
    }

    /**
     * Creates the shared WXAPI on first use. The request is sent only when the installed WeChat
     * reports a support API at or above the threshold; otherwise a toast asks the user to install
     * or update WeChat. The user id is sent as the scene parameter.
     */
    public void contactWechatWork() {
        PageEventUtils.reportUserAction(getContext(), "联系客服页面", "前往客服七区微信客服", "contactByQiWechat");
        if (MyApp.wxApi == null) {
            MyApp.wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", true);
        }
        int wxSdkVersion = MyApp.wxApi.getWXAppSupportAPI();
        if (wxSdkVersion >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WECOM_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_QI_KF_ID?scene=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
            MyApp.wxApi.sendReq(req);
            return;
        }
        ToastUtils.toast("您的微信版本过低或手机当前未安装微信,请安装最新版微信后再试");
    }

    public void contactQq() {
        PageEventUtils.reportUserAction(getContext(), "联系客服页面", "前往客服专属QQ", "contactByQq");
        PageEventUtils.trackContactQq(requireContext());
        AppUtils.openQQChat(requireContext(), "123456789");
    }

    /**
     * Same flow as contactWechatWork, with a different customer-service path in the request URL.
     */
    public void contactWechat() {
        PageEventUtils.reportUserAction(getContext(), "联系客服页面", "前往客服专属微信", "contactByWechat");
        if (MyApp.wxApi == null) {
            MyApp.wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", true);
        }
        int wxSdkVersion = MyApp.wxApi.getWXAppSupportAPI();
        if (wxSdkVersion >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WECOM_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID?scene=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
            MyApp.wxApi.sendReq(req);
            return;
        }
        ToastUtils.toast("您的微信版本过低或手机当前未安装微信,请安装最新版微信后再试");
    }

    /**
     * Scans the main menu in order and returns the first match's menu name, or "" when nothing
     * matches or the list is null. A non-empty id must match the entry's type as well as code_bit.
     * For example ("shop", "3") returns the first entry with code_bit "shop" and type "3", while
     * ("home", "") matches on code_bit alone.
     */
    public String getMenuName(String code, String id) {
        List<MainMenu.Data> mainMenuList = AppUtils.getMainMenu().getData();
        if (mainMenuList != null) {
            for (int i = 0; i < mainMenuList.size(); i++) {
                if (id != null && id.length() > 0) {
                    if (mainMenuList.get(i).getCode_bit().equals(code) && mainMenuList.get(i).getType().equals(id)) {
                        return mainMenuList.get(i).getMenu_name();
                    }
                } else if (mainMenuList.get(i).getCode_bit().equals(code)) {
                    return mainMenuList.get(i).getMenu_name();
                }
            }
            return "";
        }
        return "";
    }

    /**
     * Only valid between view creation and onDestroyView, which sets binding to null.
     */
    public WebView getWebView() {
        return this.binding.myWebView;
    }

    /**
     * Evaluates JSDeleteAlpayInfoSuccessData with the message between single quotes.
     */
    @Override
    public void showOrderId(String message) {
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        this.binding.myWebView.evaluateJavascript("JSDeleteAlpayInfoSuccessData('" + message + "')", null);
    }

    @Override
    protected TitleBar createTitleBar() {
        this.titleBar = TitleUtils.addTitleBar((ViewGroup) getRootView(), getPageTitle(), view -> onTitleBarClick(view));
        this.titleBar.setTitleColor(getResources().getColor(com.game.new3699game.R.color.default_title_color, null));
        this.titleBar.setBackgroundColor(getResources().getColor(com.game.new3699game.R.color.white, null));
        this.titleBar.setLeftImageResource(com.game.new3699game.R.mipmap.arrow_left);
        Bundle args = getArguments();
        if (args == null) {
            return this.titleBar;
        }
        BaseBundle bundle = args.getBundle("key_url");
        if (bundle == null) {
            return this.titleBar;
        }
        String url = bundle.getString("url");
        String title = bundle.getString("title");
        String is3699ShowTitle = bundle.getString("is3699ShowTitle");
        if (!url.contains("?")) {
            url = url + "?";
        }
        if (url != null && !url.contains("appId")) {
            url = url + "&appId=" + Constant.APP_ID;
        }
        if (url != null && !url.contains("userId")) {
            url = url + "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        }
        if (url != null && !url.contains("channelId")) {
            url = url + "&channelId=" + JsonUtils.getFirstChannelCode();
        }
        String urlx = url;
        if (AppUtils.isShowTitleUrl(urlx)) {
            // Setting titleBarEnabled stops the WebView client from hiding the title bar on
            // navigation and at 100% progress.
            this.titleBarEnabled = true;
        } else if (is3699ShowTitle != null && is3699ShowTitle.equals("1")) {
            this.titleBarEnabled = true;
        }
        if (AppUtils.isReloadUrl(urlx)) {
            this.refreshTitleBar = true;
        }
        if (MyApp.isDebugMode()) {
            Log.e("web tongyongh5 url:", urlx);
            Log.e("web tongyongh5 isReloadH5GamePage:", "" + this.refreshTitleBar);
        }
        if (urlx.contains("&IsHaveReloadView=")) {
            this.binding.swipeRefreshLayout.setEnabled(false);
        } else {
            this.binding.swipeRefreshLayout.setEnabled(true);
        }
        if (this.binding != null && this.binding.myWebView != null) {
            this.binding.myWebView.loadUrl(urlx);
        }
        PageEventUtils.reportUserActionWithCode(getContext(), "H5页面_" + title, "H5页面加载", "titleBar.setTitle", urlx, "");
        this.titleBar.setTitle(title);
        return this.titleBar;
    }

    @Override
    public void showOrderResult(BaseData baseData) {
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        this.binding.myWebView.evaluateJavascript("JSUpdateUserRealInfoSuccessData('')", null);
    }

    /**
     * Records that a circle share is wanted. Without share data it only requests the invite
     * configuration, and showInviteConfig calls back here when the data arrives. Otherwise the
     * share URL gets "?" plus userId, appId, channelId, salesmanId and pageId when missing. It is
     * shared with false as the first argument, where shareToFriend passes true.
     */
    public void shareToCircle() {
        this.shareRequested = true;
        this.shareCircleMode = true;
        if (this.share == null || TextUtils.isEmpty(this.share.getShare_table())) {
            requestVipInfo();
            return;
        }
        SPUtils spUtils = SPUtils.getInstance(MyApp.getContext());
        String salesmanId = spUtils.getStringOrDefault(Constant.SALESMAN_ID, "");
        spUtils.getStringOrDefault(Constant.USER_ID, "");
        String url = this.share.getUrl();
        if (!url.contains("?")) {
            url = url + "?";
        }
        if (!url.contains("userId") && !url.contains("userId")) {
            url = url + "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        }
        if (!url.contains("appId") && !url.contains("appId")) {
            url = url + "&appId=" + Constant.APP_ID;
        }
        if (!url.contains("channelId") && !url.contains("channelId")) {
            url = url + "&channelId=" + JsonUtils.getFirstChannelCode();
        }
        if (!url.contains("salesmanId") && !url.contains("salesmanId")) {
            url = url + "&salesmanId=" + salesmanId;
        }
        if (!url.contains("pageId") && !url.contains("pageId")) {
            url = url + "&pageId=" + this.share.getPage_id();
        }
        WechatUtils.shareWebpage(false, this.share.getShare_table(), url, this.share.getContent(), BitmapFactory.decodeResource(getResources(), com.game.new3699game.R.mipmap.app_logo_2025_2), requireContext());
        PageEventUtils.reportUserAction(getContext(), "h5_" + getPageName(), "分享微信朋友圈", "shareCircle");
    }

    /**
     * Same flow as shareToCircle, but records friend mode and passes true to
     * WechatUtils.shareWebpage.
     */
    public void shareToFriend() {
        this.shareRequested = true;
        this.shareCircleMode = false;
        if (this.share == null || TextUtils.isEmpty(this.share.getShare_table())) {
            requestVipInfo();
            return;
        }
        SPUtils spUtils = SPUtils.getInstance(MyApp.getContext());
        String salesmanId = spUtils.getStringOrDefault(Constant.SALESMAN_ID, "");
        String url = this.share.getUrl();
        if (!url.contains("?")) {
            url = url + "?";
        }
        if (!url.contains("userId") && !url.contains("userId")) {
            url = url + "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        }
        if (!url.contains("appId") && !url.contains("appId")) {
            url = url + "&appId=" + Constant.APP_ID;
        }
        if (!url.contains("channelId") && !url.contains("channelId")) {
            url = url + "&channelId=" + JsonUtils.getFirstChannelCode();
        }
        if (!url.contains("salesmanId") && !url.contains("salesmanId")) {
            url = url + "&salesmanId=" + salesmanId;
        }
        if (!url.contains("pageId") && !url.contains("pageId")) {
            url = url + "&pageId=" + this.share.getPage_id();
        }
        WechatUtils.shareWebpage(true, this.share.getShare_table(), url, this.share.getContent(), BitmapFactory.decodeResource(getResources(), com.game.new3699game.R.mipmap.app_logo_2025_2), requireContext());
        PageEventUtils.reportUserAction(getContext(), "h5_" + getPageName(), "分享微信好友", "newShareFriend");
    }

    /**
     * Evaluates JSRequestUserRealInfoSuccessData with the message between single quotes, the same
     * function showRealInfo uses for its JSON.
     */
    @Override
    public void showPayError(String message) {
        if (MyApp.isDebugMode()) {
            Log.e("onRequestUserRealInfo ------", " onRequestUserRealInfoError:" + message);
        }
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        this.binding.myWebView.evaluateJavascript("JSRequestUserRealInfoSuccessData('" + message + "')", null);
    }

    /**
     * First dispatcher in openByCodeBit, which passes its action as id and its desc as jumpId. It
     * returns true when a page or activity was opened. The kefu_* contact codes return false after
     * contacting, so openByCodeBit keeps trying the other dispatchers.
     */
    public boolean handleJsAction(String codeBit, String codeTitle, String id, String jumpId) {
        boolean handled;
        Bundle bundle = new Bundle();
        switch (codeBit) {
            case "tongyongh5":
            case "tongyongh5_img":
            case "JP_Shop":
                if (jumpId != null && !jumpId.isEmpty() && !jumpId.equals("") && jumpId.length() >= 11) {
                    String jumpUrl = jumpId;
                    if (!jumpId.contains("userId")) {
                        if (!jumpId.contains("?")) {
                            jumpUrl = jumpId + "?";
                        }
                        if (!jumpUrl.contains("userId")) {
                            jumpUrl = jumpUrl + "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
                        }
                    }
                    if (!jumpUrl.contains("appId")) {
                        if (!jumpUrl.contains("?")) {
                            jumpUrl = jumpUrl + "?";
                        }
                        if (!jumpUrl.contains("appId")) {
                            jumpUrl = jumpUrl + "&appId=" + Constant.APP_ID;
                        }
                    }
                    if (!jumpUrl.contains("channelId")) {
                        if (!jumpUrl.contains("?")) {
                            jumpUrl = jumpUrl + "?";
                        }
                        if (!jumpUrl.contains("channelId")) {
                            jumpUrl = jumpUrl + "&channelId=" + JsonUtils.getFirstChannelCode();
                        }
                    }
                    bundle.putString("url", jumpUrl);
                    bundle.putString("title", codeTitle);
                    Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                    intent.putExtra("key_url", bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    handled = true;
                    break;
                } else {
                    handled = false;
                    break;
                }
            // Uses the member's address URL, or a built-in default when that is null, adds the
            // standard parameters, and opens it in CommonWebActivity.
            case "address_h5":
                String address_url = AppUtils.getMemberInfo().getAddress_url();
                if (address_url == null) {
                    address_url = "http://test.user.mall.example/pages/zysc/my/myaddress";
                }
                if (!address_url.contains("?")) {
                    address_url = address_url + "?";
                }
                if (!address_url.contains("appId")) {
                    address_url = address_url + "&appId=" + Constant.APP_ID;
                }
                if (!address_url.contains("userId")) {
                    address_url = address_url + "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
                }
                if (!address_url.contains("channelId")) {
                    address_url = address_url + "&channelId=" + JsonUtils.getFirstChannelCode();
                }
                bundle.putString("url", address_url);
                bundle.putString("title", codeTitle);
                Intent addressIntent = new Intent(requireActivity(), CommonWebActivity.class);
                addressIntent.putExtra("key_url", bundle);
                addressIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(addressIntent);
                handled = true;
                break;
            case "shandw":
                bundle.putString("title", codeTitle);
                openPage(OnlineGame2Fragment.class, "key_url", bundle);
                handled = true;
                break;
            case "address":
                // "" or "0" opens an empty address form; any other jumpId opens the address with
                // that id for editing.
                if (jumpId.equals("") || jumpId.equals("0")) {
                    bundle.putString(Constant.IsEditAddress, "0");
                    bundle.putString(Constant.AddressId, "0");
                } else {
                    bundle.putString(Constant.IsEditAddress, "1");
                    bundle.putString(Constant.AddressId, jumpId);
                }
                openPage(AddAddressFragment.class, "static_data", bundle);
                handled = true;
                break;
            case "yw_cpa":
                openGameHelper();
                handled = true;
                break;
            case "zx_game":
                openPageByName(id);
                handled = true;
                break;
            case "share_vip":
                openPageByName("friend");
                handled = true;
                break;
            case "3699_meta":
                openPageByName("universe");
                handled = true;
                break;
            case "new_vip_recevice":
                openPageByName("receive_vip");
                handled = true;
                break;
            case "kefu_phone":
                callCustomerPhone();
                handled = false;
                break;
            case "kefu_weixin":
                contactWechat();
                handled = false;
                break;
            case "kefu_qi_weixin":
                contactWechatWork();
                handled = false;
                break;
            case "kefu_qq":
                contactQq();
                handled = false;
                break;
            case "fujin_Coupon":
                bundle.putString("url", jumpId);
                bundle.putString("title", codeTitle);
                Intent couponIntent = new Intent(requireActivity(), CommonWebActivity.class);
                couponIntent.putExtra("key_url", bundle);
                couponIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(couponIntent);
                handled = true;
                break;
            case "qqminigame":
                launchQqMiniGame();
                handled = true;
                break;
            // A non-empty jumpId is opened as a URL in CommonWebActivity; an empty one falls back
            // to the native page named by the code.
            case "get_vip_title":
            case "Attention_page":
                if (!TextUtils.isEmpty(jumpId)) {
                    bundle.putString("url", jumpId);
                    bundle.putString("title", codeTitle);
                    Intent jumpIntent = new Intent(requireActivity(), CommonWebActivity.class);
                    jumpIntent.putExtra("key_url", bundle);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(jumpIntent);
                    handled = true;
                    break;
                } else {
                    openPageByName(codeBit);
                    handled = true;
                    break;
                }
            case "get_vip":
                if (!TextUtils.isEmpty(jumpId)) {
                    bundle.putString("codeBit", codeBit);
                    bundle.putString("title", codeTitle);
                    openPage(MemberFragment.class, "codeTitle", bundle);
                    handled = true;
                    break;
                } else {
                    openPageByName(codeBit);
                    handled = true;
                    break;
                }
            case "super_vip_free_get":
                bundle.putString("url", jumpId);
                bundle.putString("title", codeTitle);
                openPage(AddEnterpriseWeChatFragment.class, "key_url", bundle);
                handled = true;
                break;
            case "taojin_day":
                Intent taojinIntent = new Intent(requireActivity(), Tj91WebViewActivity.class);
                taojinIntent.putExtra("title", codeTitle);
                taojinIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(taojinIntent);
                handled = true;
                break;
            case "xs_task":
                GameUtils.openXsTask(requireActivity());
                handled = true;
                break;
            case "video_luck":
                openPageByName("video");
                handled = true;
                break;
            // jumpId is the video URL and codeTitle its heading. An empty jumpId shows nothing but
            // still counts as handled.
            case "playVideo":
                if (!TextUtils.isEmpty(jumpId)) {
                    GuideMsg guideMsg = new GuideMsg();
                    GuideMsg.Data data = new GuideMsg.Data();
                    data.setUrl(jumpId);
                    data.setVideo_top_title(codeTitle);
                    guideMsg.setData(data);
                    showVideoGuide(guideMsg);
                    handled = true;
                    break;
                } else {
                    handled = true;
                    break;
                }
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Evaluates JSUpdateTixianUserFailStatusSuccessData with an empty argument.
     */
    @Override
    public void showWithdrawResult(BaseData baseData) {
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        this.binding.myWebView.evaluateJavascript("JSUpdateTixianUserFailStatusSuccessData('')", null);
    }

    /**
     * Evaluates JSGotoBindAlipayInfoSuccessData with the message between single quotes, as
     * showPayUrl does.
     */
    @Override
    public void showTip(String message) {
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        this.binding.myWebView.evaluateJavascript("JSGotoBindAlipayInfoSuccessData('" + message + "')", null);
    }

    /**
     * Runs on the main thread and reacts only to "apk_reload_down". It reloads the page and, when
     * a download URL is known, restarts that download one second later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage message) {
        if (MyApp.isDebugMode()) {
            Log.e("CommonWebFragment  eventMessageEvent ------", " eventMessageEvent --------------");
            Log.e("CommonWebFragment  eventMessageEvent ------", " eventMessageEvent:" + message.getEvent());
        }
        if (message == null || !message.getEvent().equals("apk_reload_down")) {
            return;
        }
        PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "CommonWebFragment", "页面重新加载", "", "", "apk_reload_down");
        if (this.binding == null || this.binding.myWebView == null) {
            return;
        }
        this.binding.myWebView.reload();
        if (!TextUtils.isEmpty(this.lastDownloadUrl)) {
            scheduleApkReload();
        }
    }

    /**
     * Evaluates JSUpdateTixianUserFailStatusSuccessData with the message between single quotes.
     */
    @Override
    public void showPayMethod(String message) {
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        if (MyApp.isDebugMode()) {
            Log.e("onUpdateTixianUserFailStatusError ------", " message:" + message);
        }
        this.binding.myWebView.evaluateJavascript("JSUpdateTixianUserFailStatusSuccessData('" + message + "')", null);
    }

    /**
     * Builds the same signed app_id and user_id parameters as requestUserInfo, including the
     * NumberFormatException on an empty user id, and sends them through createOrder.
     */
    public void unbindAlipay() {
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

    /**
     * Central router for the page's openAppPage calls. The analytics label is title if non-empty;
     * otherwise code, replaced by desc when desc is non-empty. For example title "", code "gold",
     * desc "3" gives "前往3". handleJsAction, handleNativeRoute and handleRoute are tried in that
     * order. If none handles the code and action is empty, action is looked up from the code in
     * two game-channel maps. Any channel found is opened through openGame.
     */
    public boolean openByCodeBit(String code, String title, String desc, String action, String type, String extra, String unused) {
        String targetTitle;
        if (MyApp.isDebugMode()) {
            Log.e("openVCCommon ", "codeBit:" + code + " name:" + title + " desc:" + desc + " action:" + action + " type:" + type);
        }
        if (!title.equals("")) {
            targetTitle = title;
        } else {
            targetTitle = !code.equals("") ? code : title;
            if (!desc.equals("")) {
                targetTitle = desc;
            }
        }
        PageEventUtils.reportUserAction(getContext(), "导航_H5", "前往" + targetTitle, code);
        boolean handled = handleJsAction(code, title, action, desc);
        if (!handled) {
            handled = handleNativeRoute(code, title, desc, action);
        }
        if (!handled) {
            handled = handleRoute(code, title, type, extra, action);
        }
        if (!handled) {
            if (TextUtils.isEmpty(action)) {
                action = GameUtils.mapGameToChannel(code);
            }
            if (TextUtils.isEmpty(action)) {
                action = GameUtils.mapBigGameToChannel(code);
            }
            if (!TextUtils.isEmpty(action)) {
                handled = openGame(action, title);
            }
        }
        return handled;
    }

    /**
     * Entry point for the page's bind request; it only forwards to requestUserInfo.
     */
    public void bindAlipayInfo() {
        requestUserInfo();
    }

    /**
     * Same login rule as openGame: it opens the CPA screen if either preference store holds a user
     * id, and logs out to login only when both are empty.
     */
    public void openGameHelper() {
        if (TextUtils.isEmpty(SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, ""))) {
            MyApp.isDebugMode();
            if (TextUtils.isEmpty(this.spUtils.getStringOrDefault(Constant.USER_ID, ""))) {
                TokenUtils.logoutToLogin(requireActivity());
                return;
            } else {
                GameUtils.openCpa(requireContext());
                return;
            }
        }
        MyApp.isDebugMode();
        GameUtils.openCpa(requireContext());
    }

    /**
     * Pops this page unless its name equals the currently selected tab's name. The main_* routes
     * call it before posting their tab-switch event.
     */
    public void leaveIfNotCurrentPage() {
        String curName = getPageName();
        if (curName != null && !curName.equals(Constant.SelectedTabbarPageName)) {
            if (MyApp.isDebugMode()) {
                Log.e("MainPopVC------------", "currentPageName:" + curName);
            }
            popToBack();
        }
    }

    /**
     * Stores the prepay URL first because bindAlipay reads it when starting authorization.
     */
    @Override
    public void showPrePay(PrePay bean) {
        this.payUrl = bean.getUrl();
        bindAlipay();
    }

    /**
     * Evaluates JSDeleteAlpayInfoSuccessData with an empty argument.
     */
    @Override
    public void showPayResult(BaseData baseData) {
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        this.binding.myWebView.evaluateJavascript("JSDeleteAlpayInfoSuccessData('')", null);
    }

    /**
     * Same signed parameters as requestUserInfo, sent through queryVipInfo.
     */
    public void requestRealInfo() {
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
        webViewPresenter.queryVipInfo(params);
    }

    /**
     * Relies on buildRequestParams having added an "appId" entry; params.get returns null
     * otherwise and getAsString would fail. The signature covers appId, the stored user id and the
     * authorized user id, and is blanked on emulators.
     */
    public void bindAlipayUserId(AliPayAuthResult payResult) {
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("alipay", payResult.getAlipayUserId());
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject sign = new JsonObject();
        sign.addProperty("appId", params.get("appId").getAsString());
        sign.addProperty("userId", userId);
        sign.addProperty("alipay", payResult.getAlipayUserId());
        params.addProperty("sg", SignUtil.signJson(sign));
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            params.addProperty("sg", "");
        }
        webViewPresenter.loadRealInfo(params);
    }

    /**
     * Serializes the bean to JSON and passes it between single quotes to
     * JSRequestUserRealInfoSuccessData.
     */
    @Override
    public void showRealInfo(MyWebViewRealBean realBean) {
        String baseDataJson = JsonUtil.toJson(realBean);
        if (MyApp.isDebugMode()) {
            Log.e("onRequestUserRealInfo ------", " baseDataJson:" + baseDataJson);
        }
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        this.binding.myWebView.evaluateJavascript("JSRequestUserRealInfoSuccessData('" + baseDataJson + "')", null);
    }

    public void showBackButton() {
        this.binding.backView.setVisibility(View.VISIBLE);
        this.binding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                PageEventUtils.reportUserActionWithCode(CommonWebFragment.this.getContext(), "H5页面", "点击返回按钮", "onClick", "", "h5_btn_back");
                CommonWebFragment.this.popToBack();
            }
        });
    }

    /**
     * Sends only the base request parameters, without user id or signature.
     */
    public void requestTixianFailStatus() {
        JsonObject params = JsonUtils.buildRequestParams();
        webViewPresenter.submitWithdraw(params);
    }

    /**
     * isAl is sent but not signed; the signature covers appId, user id, identity name and identity
     * number. Like bindAlipayUserId, it relies on buildRequestParams supplying "appId".
     */
    public void submitRealInfo(String isAl, String identityName, String identityNumber) {
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("isAl", isAl);
        params.addProperty("identityName", identityName);
        params.addProperty("identityNumber", identityNumber);
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject sign = new JsonObject();
        sign.addProperty("appId", params.get("appId").getAsString());
        sign.addProperty("userId", userId);
        sign.addProperty("identityName", identityName);
        sign.addProperty("identityNumber", identityNumber);
        params.addProperty("sg", SignUtil.signJson(sign));
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            params.addProperty("sg", "");
        }
        webViewPresenter.queryPayStatus(params);
    }

    /**
     * Called on resume and after the autoplay tap; the page must define Js3699StartVideo.
     */
    public void startVideoJs() {
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        if (MyApp.isDebugMode()) {
            Log.e("Js3699StartVideo ------", " 121212");
        }
        this.binding.myWebView.evaluateJavascript("Js3699StartVideo()", null);
    }

    /**
     * Called from onPause so page video stops while the fragment is hidden.
     */
    public void stopVideoJs() {
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        if (MyApp.isDebugMode()) {
            Log.e("Js3699StartVideo ------", " 121212");
        }
        this.binding.myWebView.evaluateJavascript("Js3699StopVideo()", null);
    }

    /**
     * The isRegistered guard prevents registering twice, which EventBus rejects with an exception.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageEventUtils.reportUserActionWithCode(getContext(), "H5页面", "WebView初始化", "onCreate", "", "h5_page_create");
        this.sevenTaskPresenter.attachView(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Resources are released before the superclass teardown, and EventBus is unregistered last.
     */
    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears both handlers so no delayed retry or reload runs against a dead view. The WebView is
     * detached from its parent before it is destroyed. binding is set to null before
     * super.onDestroyView, so every later binding check returns early.
     */
    @Override
    public void onDestroyView() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        if (this.binding != null) {
            WebView webView = this.binding.myWebView;
            if (webView != null) {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.stopLoading();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.destroy();
            }
            this.binding = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key codes 24 and 25 are volume up and down and pass straight to the superclass. Any
        // other key first steps back in web history and returns true. With no history left, the
        // page is popped and the superclass result is returned.
        if (keyCode != 25 && keyCode != 24 && this.binding != null && this.binding != null && this.binding.myWebView != null) {
            if (this.binding.myWebView.canGoBack()) {
                this.binding.myWebView.goBack();
                return true;
            }
            popToBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clearing resumed blocks maybeStartVideo until the next onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        PageEventUtils.reportUserActionWithCode(getContext(), "H5页面", "页面不可见", "onPause", "", "h5_page_pause");
        this.resumed = false;
        stopVideoJs();
    }

    /**
     * Forwards results, including the location requests from the WebView client, to
     * PermissionUtil.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Marks the fragment visible before maybeStartVideo so a page that finished loading while
     * hidden can autoplay now. The global reload flag triggers Js3699ReloadWebView once and is
     * then cleared. The guide is refreshed and video restarted on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        PageEventUtils.reportUserActionWithCode(getContext(), "H5页面", "页面可见", "onResume", "", "h5_page_resume");
        if (MyApp.isDebugMode()) {
            Log.e("onResume-----WWWWWW", "111111111");
        }
        this.resumed = true;
        maybeStartVideo();
        if (Constant.IsReloadWebViewBL) {
            reloadWebViewJs();
            Constant.IsReloadWebViewBL = false;
        }
        if (this.binding != null && this.binding.myWebView != null) {
            if (this.binding != null && this.binding.myWebView != null) {
                if (MyApp.isDebugMode()) {
                    Log.e("onResume-----00000666666", "555555");
                }
                this.binding.myWebView.evaluateJavascript("refreshGuide()", null);
            }
            startVideoJs();
        }
    }

    /**
     * Attaches all three presenters on every start; they are detached only in releaseResources.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.sevenTaskPresenter.attachView(this);
        this.vipGetPresenter.attachView(this);
        this.webViewPresenter.attachView(this);
    }

    /**
     * Evaluates JSUpdateUserRealInfoSuccessData with the message between single quotes.
     */
    @Override
    public void showNotice(String message) {
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        if (MyApp.isDebugMode()) {
            Log.e("onUpdateUserRealInfoError ------", " message:" + message);
        }
        this.binding.myWebView.evaluateJavascript("JSUpdateUserRealInfoSuccessData('" + message + "')", null);
    }

    /**
     * Evaluates JSGotoBindAlipayInfoSuccessData with an empty argument.
     */
    @Override
    public void showPrePayWx(PrePay prePay) {
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        this.binding.myWebView.evaluateJavascript("JSGotoBindAlipayInfoSuccessData('')", null);
    }

    /**
     * The flag is cleared after the first call whether or not the script ran, so the finish script
     * runs at most once.
     */
    public void finishWebViewJs() {
        if (this.binding == null || this.binding.myWebView == null) {
            return;
        }
        if (this.binding.myWebView != null && this.jsFinishPending) {
            if (MyApp.isDebugMode()) {
                Log.e("threeJsReloadWebView ------", " 121212");
            }
            this.binding.myWebView.evaluateJavascript("Js3699FinishWebView()", null);
        }
        this.jsFinishPending = false;
    }

    /**
     * Called from onResume when Constant.IsReloadWebViewBL is set; the page must define
     * Js3699ReloadWebView.
     */
    public void reloadWebViewJs() {
        if (this.binding == null || this.binding.myWebView == null || this.binding == null || this.binding.myWebView == null) {
            return;
        }
        if (MyApp.isDebugMode()) {
            Log.e("threeJsReloadWebView ------", " 121212");
        }
        this.binding.myWebView.evaluateJavascript("Js3699ReloadWebView()", null);
    }

    /**
     * Inflated without attaching to the container; the fragment framework adds the root view
     * itself.
     */
    @Override
    @NonNull
    protected FragmentCommonWebBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCommonWebBinding.inflate(inflater, container, false);
    }

    final void onPageReady() {
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Reached from the "qqminigame" route, which treats the code as handled.
     */
    public void launchQqMiniGame() {
    }

    @Override
    public void showVipOk(VipOkBean okBean) {
    }

    /**
     * The telephone route in handleNativeRoute passes its bound-number text here.
     */
    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showVipOkResult(VipOkBean okBean) {
    }

    /**
     * Always false, so the host gets no handling from this fragment through this path.
     */
    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        return false;
    }
}
