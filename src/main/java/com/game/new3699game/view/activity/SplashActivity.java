/*
 * Runs the launch screen. It picks a normal or a reduced safe-mode start, shows a first-launch
 * privacy dialog, sets up network headers and third-party SDKs once consent is on record, and then
 * routes on through TokenUtils.routeToEntry. Routing waits on two flags. A 1 s timer sets
 * pageFinished, the start-data reply (request code 98) sets pageLoadPending, and
 * navigateToNextActivity acts only when both are set. Presenter replies chain into further
 * requests: a system notice leads to an update check, whose result either shows an update dialog
 * or requests the start data. File downloads go through OkDownload with a shared listener, a
 * bounded retry counter and install-on-completion while apkInstallPending is set, and state is
 * shared through SPUtils preferences and static Constant fields.
 */
package com.game.new3699game.view.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.CommonContract;
import com.game.new3699game.contract.OnVideoDownloadListener;
import com.game.new3699game.contract.SysNotiContract;
import com.game.new3699game.contract.UpdateContract;
import com.game.new3699game.entity.AppUpdateBean;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MainMenu;
import com.game.new3699game.entity.MyGameHistoryBean;
import com.game.new3699game.entity.SysNotiBean;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.SysNotiPresenter;
import com.game.new3699game.presenter.UpdatePresenter;
import com.game.new3699game.utils.ActivityUtil;
import com.game.new3699game.utils.AppDownloadManager;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.LinkEventUtils;
import com.game.new3699game.utils.OaidHelper;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.SignUtil;
import com.game.new3699game.utils.SimpleRequestUtils;
import com.game.new3699game.utils.StatisticsUtils;
import com.game.new3699game.utils.TokenUtils;
import com.game.new3699game.utils.VideoCacheManager;
import com.game.new3699game.widget.PrivacyDialog;
import com.game.new3699game.widget.SystemNotiDialog;
import com.google.gson.JsonObject;
import com.renritec.wall.helper.JhlAdSdk;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.lk.oaid.ErrorCode;
import com.lk.oaid.IGetter;
import com.lk.oaid.OAIDHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xianwan.sdklibrary.helper.XWAdSdk;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResourceUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import jfq.wowan.com.myapplication.PlayMeUtil;

import listener.OnBtnClickListener;
import listener.OnInitUiListener;

import model.UiConfig;
import model.UpdateConfig;

import okhttp3.OkHttpClient;

import update.UpdateAppUtils;

public class SplashActivity extends XPageActivity implements CommonContract.View<MainMenu>, UpdateContract.View, SysNotiContract.View, OaidHelper.AppIdsUpdater, OnVideoDownloadListener {
    /**
     * Presenter for the system-notice request; its replies arrive in showSysNoti or
     * showSysNotiError. Both start paths attach it before any request is sent.
     */
    private final SysNotiContract.Presenter sysNotiPresenter = new SysNotiPresenter("1");
    /**
     * Set by the 1 s navigation timer or the safe-mode post; one of the two flags
     * navigateToNextActivity needs before it routes.
     */
    boolean pageFinished = false;
    /**
     * While true, a finished APK download is installed at once, from taskEnd or the
     * DownloadManager receiver. installDownloadedApk clears it only after it has started an
     * install.
     */
    public boolean apkInstallPending = false;
    private long downloadedBytes = 0; // 已下载的总字节数
    private SPUtils spUtils;
    private Handler handler;
    private long launchTime;
    private DownloadListener1 downloadListener;
    private final int maxRetryCount = 3;
    /**
     * Counts down from maxRetryCount by one on each delayed retry and is reset to it when a
     * download starts or reports progress; retryDownloadLater gives up once it is below 1.
     */
    private int retryCount = maxRetryCount;
    private PrivacyDialog privacyDialog;
    private OaidHelper oaidHelper;
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;
    private String userId;
    private boolean isFirstLaunch;
    /**
     * Static, so the Retrofit service is built once per process from baseUrl9090 and shared by
     * every instance of this activity.
     */
    public static final CommonService commonService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9090, "1").create(CommonService.class);
    /**
     * Static, so one presenter outlives each activity instance; attachView in each start path
     * rebinds it to the current instance, and onDestroy detaches it.
     */
    private static CommonPresenter<MainMenu> commonPresenter = new CommonPresenter<>("1");
    private boolean downloadCancelled;
    private final UpdateContract.Presenter updatePresenter = new UpdatePresenter("1");
    private boolean privacyAgreed = false;        // 隐私协议已同意
    /**
     * Checked by checkUpdateCache to decide whether the cert/video file still needs fetching;
     * cleared when that file completes or when its URL is empty.
     */
    private boolean videoDownloading = false;     // 视频缓存下载中
    private boolean updateClicked = false;        // 更新按钮已点击
    private boolean networkErrorShown = false;    // 网络错误弹窗已显示
    private boolean safeModeReceiverRegistered = false;
    private boolean safeModeActive = false;
    /**
     * Set by goToMainPage once start data has arrived or safe mode routes; the second flag
     * navigateToNextActivity needs.
     */
    private boolean pageLoadPending = false;
    /**
     * Kept so onDestroy can unregister the receiver that registerWechat creates.
     */
    private BroadcastReceiver wechatReceiver;
    /**
     * Handles a DownloadManager completion broadcast. It looks the download up by id, and on
     * success stores its local URI and status 3 in preferences, then installs if an install is
     * pending.
     */
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the default when the extra is missing, so such broadcasts skip the query but
            // still reset updateClicked.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId != -1) {
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                // An empty cursor, for an id DownloadManager does not know, falls straight through
                // to close.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        String fileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        SPUtils spu = SPUtils.getInstance(MyApp.getContext());
                        spu.putString(Constant.VersionApkFileUpdatePath, fileUri);
                        spu.putInt(Constant.VersionApkDownStatus, 3);
                        // 强制更新触发时，下载完成后安装APK
                        if (apkInstallPending) {
                            installDownloadedApk();
                        }
                    }
                }
                cursor.close();
            }
            // 下载完成后重置点击标志
            updateClicked = false;
        }
    };

    /**
     * Gives PlayMeUtil an authority built from getPackageName() plus ".fileprovider", e.g.
     * com.game.new3699game.fileprovider when the package name is com.game.new3699game.
     */
    private void initFileProvider() {

        // 初始化 PlayMeUtil

        String fileProviderAuthority = getPackageName() + ".fileprovider";
        PlayMeUtil.init(MyApp.getInstance(), fileProviderAuthority);
    }

    /**
     * Runs from initSdks, so only once privacy consent is on record.
     */
    private void initAdSdk() {
        JhlAdSdk.init(MyApp.getInstance(), "YOUR_JHL_APP_ID", "YOUR_JHL_APP_KEY"); //任务墙 广告sdk
        // In debug builds the SDK's log switch is set to false.
        if (MyApp.isDebugMode()) {
            JhlAdSdk.showLOG(false);
        }
    }

    /**
     * Fetches the OAID asynchronously on API 29 and above and stores it under LKOAIDValuePath. An
     * error stores an empty string, which overwrites any value kept from an earlier start.
     */
    private void initOaid() {
        // 只在 API 29 及以上版本执行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 执行需要  api>=29 的代码
            OAIDHelper oaidHelper = new OAIDHelper();
            oaidHelper.getOaid(this.getApplication(), new IGetter() {
                @Override
                public void onOAIDGetComplete(String oaid) {
                    SPUtils spu = SPUtils.getInstance(MyApp.getContext());
                    if (MyApp.isDebugMode()) { // 仅在 Debug 模式下打印日志
                        Log.e("LKOAID success------------", " oaid: " + oaid);
                    }
                    spu.putString(Constant.LKOAIDValuePath, oaid);
                }

                @Override
                public void onOAIDGetError(ErrorCode code, Exception e) {
                    if (MyApp.isDebugMode()) { // 仅在 Debug 模式下打印日志
                        Log.e("LKOAID error------------:", e.toString());
                    }
                    SPUtils spu = SPUtils.getInstance(MyApp.getContext());
                    spu.putString(Constant.LKOAIDValuePath, "");
                }
            });
        } else {
            // Below API 29 nothing is written, so the preference keeps whatever it held before.
            Log.e("LKOAID 没进入------------:", "");
        }

    }

    /**
     * Normal start path. The menu is filled from the bundled asset before any network call, so a
     * menu exists even if the request fails. A first launch then waits for privacy consent, while
     * later launches set up the SDKs and start the timer and the start-data request at once.
     */
    private void initAndNavigate() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏

        // 使用主线程的Looper
        handler = new Handler(Looper.myLooper()); // 主线程的Looper

        // Presenters are attached before any request goes out so that their callbacks reach this
        // activity.
        updatePresenter.attachView(this);
        sysNotiPresenter.attachView(this);
        commonPresenter.attachView(this);
        spUtils = SPUtils.getInstance(MyApp.getContext());
        userId = spUtils.getStringOrDefault(Constant.USER_ID, "");
        // Defaults to true when the key has never been written, as on a fresh install; onAgree
        // writes false.
        isFirstLaunch = spUtils.getBoolean(Constant.IS_FIRST, true);
        // 先加载本地缓存（瞬时）
        loadHomeGameData();

        if (isFirstLaunch) {
            showPrivacyDialog();
        } else {
            initSdks();
            scheduleNavigation();
        }
    }

    /**
     * Builds the common headers OkGo adds to every request. Each value is read once here, so the
     * timer header holds the time of this call and Authorization holds the token as it is now.
     */
    private void initHttpHeaders() {
        String IPString = Constant.IPString;

        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(35, TimeUnit.SECONDS);

        HttpHeaders headers = new HttpHeaders();
        headers.put("contentType", "application/json");
        //读取 SPUtils 里的 Token
        SPUtils spu = SPUtils.getInstance(MyApp.getContext());
        String userID = spu.getStringOrDefault(Constant.USER_ID, "");
        String Token = spu.getStringOrDefault(Constant.TOKEN, "");
        String deviceId = AppUtils.getBestDeviceId();
        // Indexes 0 to 6 pick the separate IDs AppUtils keeps, and each one goes into its own
        // header.
        String anOaid = AppUtils.getDeviceIdByIndex(0);
        String lkOaid = AppUtils.getDeviceIdByIndex(1);
        String otherOaid = AppUtils.getDeviceIdByIndex(2);
        String otherImei = AppUtils.getDeviceIdByIndex(3);
        String otherAnid = AppUtils.getDeviceIdByIndex(4);
        String otherVaid = AppUtils.getDeviceIdByIndex(5);
        String otherAaid = AppUtils.getDeviceIdByIndex(6);
        headers.put("deviceId", deviceId);
        headers.put("anOaid", anOaid);
        headers.put("lkOaid", lkOaid);
        // Uses Constant.Android as it stands at this point; initDeviceIds, which assigns it, runs
        // after this method in initSdks.
        headers.put("androId", Constant.Android);
        headers.put("otherOaid", otherOaid);
        headers.put("otherImei", otherImei);
        headers.put("otherAnid", otherAnid);
        headers.put("otherVaid", otherVaid);
        headers.put("otherAaid", otherAaid);

        headers.put("mobileType", AppUtils.getBrand());
        headers.put("osType", AppUtils.getAndroidVersion());
        headers.put("appVersion", "2.6.8");
        headers.put("deviceType", "2");
        headers.put("ip", IPString);
        headers.put("timer", String.valueOf(DateUtils.getNowMills()));
        headers.put("Authorization", Token);
        if (MyApp.isDebugMode()) {
            Log.e("SplashActivityIp:", IPString);
        }
        // Applies to every OkGo request: a 35 s connect timeout, up to 3 retries, and the
        // cache-first-then-network mode.
        OkGo.getInstance().init(MyApp.getInstance()) // 绑定全局 Application Context
                .setOkHttpClient(builder.build()) // 全局 okhttpClient
                .setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .setCacheTime(-1L)
                .setRetryCount(3)
                .addCommonHeaders(headers);
    }

    /**
     * The order matters. DEVICE_ID is set before the headers are built, and the device-ID fields,
     * the emulator config and the remote network config come last.
     */
    private void initSdks() {
        Constant.DEVICE_ID = AppUtils.getBestDeviceId();
        initFileProvider();
        initHttpHeaders();
        registerWechat();

        XWAdSdk.init(MyApp.getInstance(), Constant.XIANWAN_APP_ID, Constant.XIANWAN_APP_SECRET);
        XWAdSdk.showLOG(MyApp.isDebugMode());
        initOaid();
        initAdSdk();
        initDeviceIds();
        initSimpleRequest();
        SimpleRequestUtils.requestNetworkConfig("https://config.example/project/ipconfigs.json");
    }

    private void registerWechat() {
        //注册，appId为微信平台申请的appId
        MyApp.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        MyApp.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //收到刷新广播时重新注册到微信
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                MyApp.wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        IntentFilter intentFilter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        registerReceiver(broadcastReceiver, intentFilter);
        wechatReceiver = broadcastReceiver;
    }

    /**
     * Downloads nothing. It only asks OkDownload whether the task for this URL and file name is
     * COMPLETED in destDir, and returns false for a null or empty url.
     */
    private boolean downloadApkSync(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // The task is built from url, destDir and file name the same way as in
        // installDownloadedApk and startDownload, so their status checks refer to the same file.
        final String fileName = getFileName(url);
        File destDir = AppUtils.getExternalCacheDirOrDefault(MyApp.getContext());

        // 构建下载任务
        DownloadTask task = new DownloadTask.Builder(url, destDir)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();
        // 检查下载状态
        StatusUtil.Status status = StatusUtil.getStatus(task);
        if (status == StatusUtil.Status.COMPLETED) {
            return true;
        }
        return false;
    }

    /**
     * Called only from the safe-mode post. It records a stable run before routing, so the next
     * start's crash check sees a fresh timestamp, and it does nothing once the activity is
     * finishing, for example after the user declines.
     */
    private void goToNextPage() {
        if (!isFinishing()) {
            markStableRun();
            if (isFirstLaunch) {
                showPrivacyDialog();
            } else {
                goToMainPage();
            }
        }
    }

    /**
     * Back on the notice dialog exits the whole app; returning true consumes the key so the dialog
     * is not just dismissed.
     */
    private boolean onKeyBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { // 监听返回按键
            exitApp();
            return true;
        }
        return false;
    }

    /**
     * Retry restarts the 1 s timer and the start-data request.
     */
    private void onRetryNetwork(DialogInterface dialog, int which) {
        scheduleNavigation();
    }

    /**
     * Skipped once downloadCancelled is set. Each retry uses one unit of retryCount and queues the
     * same task again with the shared listener.
     */
    private void retryDownload(DownloadTask downloadTask) {
        if (!downloadCancelled) {
            retryCount--;
            // 重新开始下载
            downloadTask.enqueue(downloadListener);
        }
    }

    /**
     * Same as onRetryNetwork; used by the retry dialog in showMessage.
     */
    private void onRetryVideo(DialogInterface dialog, int which) {
        scheduleNavigation();
    }

    /**
     * Stores the current time as the last stable run and clears the crash flag; detectCrash reads
     * both on the next start.
     */
    private void markStableRun() {
        SPUtils spu = SPUtils.getInstance(MyApp.getContext());
        spu.putLong(Constant.KEY_LAST_STABLE_RUN_TIME, System.currentTimeMillis());
        spu.putBoolean(Constant.KEY_CRASH_DETECTED, false); // 清空崩溃标记
        PageEventUtils.reportUserAction(MyApp.getContext(), "app启动页", "稳定运行已标记", "SafeMode");
    }

    /**
     * Routes only when both pageFinished and pageLoadPending are true. Both are cleared before
     * routing, so a later call from the timer, the web client or a second reply does nothing. It
     * is package-private and final because SplashWebViewClient calls it. Launches of 800 ms or less
     * are not reported; 1200 ms is reported as "1.5秒以内".
     */
    final void navigateToNextActivity() {
        if (pageFinished && pageLoadPending) {
            pageFinished = false;
            pageLoadPending = false;
            // 重置标志位
            //直接透传跳转逻辑
            TokenUtils.routeToEntry();
            // Timing is measured from launchTime, set in onCreate, not from process start.
            long currentTime = System.currentTimeMillis();
            long duration = currentTime - launchTime; // 计算从启动到跳转的时间差
            if (duration <= 800) {
                return;
            }
            // The first bound that duration does not exceed picks the label. For example, 2300 ms
            // gives "2.5秒以内" and 12000 ms gives "10秒以外".
            String reportText = duration <= 1000 ? "1秒以内" :
                    duration <= 1500 ? "1.5秒以内" :
                            duration <= 2000 ? "2秒以内" :
                                    duration <= 2500 ? "2.5秒以内" :
                                            duration <= 3000 ? "3秒以内" :
                                                    duration <= 3500 ? "3.5秒以内" :
                                                            duration <= 4000 ? "4秒以内" :
                                                                    duration <= 5000 ? "5秒以内" :
                                                                            duration <= 6000 ? "6秒以内" :
                                                                                    duration <= 7000 ? "7秒以内" :
                                                                                            duration <= 8000 ? "8秒以内" :
                                                                                                    duration <= 9000 ? "9秒以内" :
                                                                                                            duration <= 10000 ? "10秒以内" :
                                                                                                                    duration > 10000 ? "10秒以外" : "";
            // 报告启动页加载时间
            PageEventUtils.reportUserAction(MyApp.getContext(), "app启动页", "启动页加载时间：" + reportText, "navigateToNextActivity");
        }
    }

    /**
     * Installs the APK for the URL stored under VersionApkServiceUpdatePath, with
     * Constant.VersionApkName as the default. Nothing happens unless the stored URL is non-empty
     * and OkDownload reports that task COMPLETED.
     */
    private void installDownloadedApk() {
        String url = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.VersionApkServiceUpdatePath, Constant.VersionApkName);
        if (url.length() > 0) {

            String fileName = getFileName(url);
            File destDir = AppUtils.getExternalCacheDirOrDefault(MyApp.getContext());
            DownloadTask task = new DownloadTask.Builder(url, destDir)
                    .setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(1000)
                    .setPassIfAlreadyCompleted(false)
                    .build();

            // 检查下载状态
            StatusUtil.Status status = StatusUtil.getStatus(task);
            // Any other status installs nothing and leaves apkInstallPending as it was.
            if (status == StatusUtil.Status.COMPLETED) {
                // 文件已存在时尝试获取
                if (task.getFile() != null) {

                    // 验证APK文件完整性并安装
                    if (AppDownloadManager.isValidApk(task.getFile())) {
                        AppUtils.installApkFile(getApplication(), task.getFile());
                        // Cleared only after an install has started, so a file that fails
                        // validation leaves the install pending.
                        apkInstallPending = false;
                    } else {
                        AppDownloadManager.getInstance(MyApp.getContext()).deleteDownload(task.getUrl());
                    }
                } else {
                    // Used when task.getFile() is null: the file name is looked up by url through
                    // OkDownload and resolved inside destDir. An empty result installs nothing.
                    String responseFileName = OkDownload.with().breakpointStore().getResponseFilename(url);
                    if (!TextUtils.isEmpty(responseFileName)) {
                        File apkFile = new File(destDir, responseFileName);
                        if (AppDownloadManager.isValidApk(apkFile)) {
                            AppUtils.installApkFile(getApplication(), apkFile);
                            apkInstallPending = false;
                        } else {
                            AppDownloadManager.getInstance(MyApp.getContext()).deleteDownload(task.getUrl());
                        }
                    }
                }

            }
        }
    }

    /**
     * Marks the install as pending first, so that a download finishing later is installed from
     * taskEnd.
     */
    private void downloadAndInstall(String url) {
        // 如果文件已存在直接安装，否则启动下载
        apkInstallPending = true; //标志true,等待
        if (!downloadApkSync(url)) {
            startDownload(url);
        } else {
            installDownloadedApk(); //安装
        }
    }

    /**
     * Trace with maxRetryCount 3: errors at counts 3, 2 and 1 each schedule a retry 5 s later, and
     * each retry lowers the count. The next error, at 0, only shows the toast. Progress in between
     * resets the count to 3.
     */
    private void retryDownloadLater(DownloadTask task) {
        if (retryCount < 1) {
            Toast.makeText(getApplicationContext(), "下载失败，请稍后重试", Toast.LENGTH_LONG).show();
            return;
        }
        handler.postDelayed(() -> retryDownload(task), 5000);
    }

    /**
     * Fills the static OAID and Android-ID fields that later requests read.
     */
    private void initDeviceIds() {
        Constant.OAID = AppUtils.getFirstValidOaid();
        Constant.Android = AppUtils.getAndroidId(MyApp.getContext());
    }

    /**
     * Request code 98 ties the reply to showData, which continues the routing.
     */
    private void requestStartData() {
        JsonObject params = JsonUtils.buildRequestParams();
        commonPresenter.dispatchRequest(98, params);
    }

    /**
     * Cancels any earlier timer first, so repeated retries never leave two timers. Routing happens
     * when the later of the timer and the reply arrives: a reply at 400 ms waits for the 1000 ms
     * timer, while a reply at 1800 ms routes as it arrives.
     */
    private void scheduleNavigation() {
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        // The no-argument Handler binds to the calling thread's Looper, the main thread for every
        // caller here.
        timeoutHandler = new Handler();
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                pageFinished = true;
                navigateToNextActivity();
            }
        };
        timeoutHandler.postDelayed(timeoutRunnable, 1000);
        requestStartData();
    }

    private void showPrivacyDialog() {
        if (isFirstLaunch) {
            // Stores the default salesman ID on first launch; requestSysNoti sends it later
            // whenever it is non-empty.
            spUtils.putString(Constant.SALESMAN_ID, Constant.SALESMAN_ID_CONSTANT);
            if (privacyDialog == null) {
                privacyDialog = new PrivacyDialog(SplashActivity.this);
            }

            // One Bundle is shared by onTerms and onPrivacy, and each overwrites url and title
            // before starting the page.
            Bundle bd = new Bundle();

            privacyDialog.setOnClickItListener(new PrivacyDialog.OnClickListener() {
                @SingleClick
                @Override
                public void onAgree() {
                    PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "app启动页", "同意协议", "onAgree", "", "logon_agree");
                    privacyAgreed = true;
                    if (privacyDialog != null) {
                        privacyDialog.dismiss();
                    }
                    // IS_FIRST is saved as false, but the isFirstLaunch field stays true for this
                    // instance, so focus changes here still report "install".
                    spUtils.putBoolean(Constant.IS_FIRST, false);
                    initSdks();
                    scheduleNavigation();
                }

                @SingleClick
                @Override
                public void onDisagree() {
                    PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "app启动页", "不同意协议", "onDisagree", "", "logon_disagree");
                    if (privacyDialog != null) {
                        privacyDialog.dismiss();
                    }
                    // Declining finishes only this activity, without exitApp's statistics flush.
                    finish();
                }

                @SingleClick
                @Override
                public void onTerms() {
                    PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "app启动页", "打开用户协议", Constant.ITERM, "", "logon_ua");
                    bd.putString("url", Constant.ITERM);
                    bd.putString("title", "用户协议");
                    Intent intent = new Intent(SplashActivity.this, CommonWebActivity.class);
                    intent.putExtra("key_url", bd);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }

                @SingleClick
                @Override
                public void onPrivacy() {
                    PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "app启动页", "打开隐私协议", Constant.PRIVACY, "", "logon_pa");
                    bd.putString("url", Constant.PRIVACY);
                    bd.putString("title", "隐私协议");
                    Intent intent = new Intent(SplashActivity.this, CommonWebActivity.class);
                    intent.putExtra("key_url", bd);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            privacyDialog.show();
        } else {
            // Without a first launch, consent is treated as given and the normal timer path
            // starts.
            privacyAgreed = true;
            scheduleNavigation();
        }
    }

    /**
     * Builds the same task identity as downloadApkSync. A completed file is installed directly
     * instead of being downloaded again.
     */
    private void startDownload(String url) {
        final String fileName = getFileName(url);

        File destDir = AppUtils.getExternalCacheDirOrDefault(getApplicationContext());

        // 构建下载任务
        DownloadTask task = new DownloadTask.Builder(url, destDir)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();

        // 检查下载状态
        StatusUtil.Status status = StatusUtil.getStatus(task);
        if (status == StatusUtil.Status.COMPLETED) {
            installDownloadedApk();
            return;
        } else if (status == StatusUtil.Status.PENDING || status == StatusUtil.Status.RUNNING) {
            // A task that is already queued or running is left alone, so repeated calls do not
            // queue it twice.
            return;
        }
        // 启动下载（首次下载或未完成下载）
        OkDownload.with().downloadDispatcher().cancelAll();
        // Comes after a cancelAll of every OkDownload task. Clearing all handler callbacks also
        // drops queued retries of the old task, and the counter starts fresh for the new one.
        handler.removeCallbacksAndMessages(null);
        retryCount = maxRetryCount;
        downloadListener = new DownloadListener1() {
            @Override
            public void connected(@NonNull DownloadTask task, int blockInex, long contentLength, long progress) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                // Completed files are matched by bare file name against the stored APK URL and
                // cert URL; a finished app.apk matches a stored URL ending in /app.apk. Causes
                // other than COMPLETED and ERROR do nothing.
                String filePath = task.getFile().getAbsolutePath();
                if (cause == EndCause.COMPLETED) {
                    String aPkName = getFileName(filePath); //获取文件名称
                    SPUtils spu = SPUtils.getInstance(MyApp.getContext());
                    String certFileName = getFileName(spu.getString(Constant.OaidSDKCertServicePath)); //获取文件名称
                    String apkFileName = getFileName(spu.getString(Constant.VersionApkServiceUpdatePath)); //获取文件名称
                    if (aPkName.equals(apkFileName)) {
                        // 强制更新触发时，下载完成后安装APK
                        if (apkInstallPending) {
                            installDownloadedApk();
                        }
                    } else if (aPkName.equals(certFileName)) {
                        // Reloads only when Constant.isDownFinishReloadCert is set.
                        if (Constant.isDownFinishReloadCert) {
                            oaidHelper.reloadCert();
                        }
                        videoDownloading = false;  // 标志完成
                    }
                } else if (cause == EndCause.ERROR) {
                    // 下载出错，延时重试
                    if (realCause != null) {
                        realCause.printStackTrace();
                    }
                    // Only ERROR leads to the delayed retry.
                    retryDownloadLater(task);
                }
            }

            @Override
            public void progress(@NonNull DownloadTask task, long increaseBytes, long totalBytes) {
                // 进度更新
                downloadedBytes += increaseBytes;
                String filePath = task.getFile().getAbsolutePath();
                long progress = totalBytes > 0 ? downloadedBytes / totalBytes : 0;
                // Any progress shows the transfer is working, so the retry budget goes back to 3.
                retryCount = maxRetryCount;  // 有进度时重置重试次数
            }

            @Override
            public void retry(@NonNull DownloadTask downloadTask, @NonNull ResumeFailedCause cause) {
            }

            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                // 下载开始
            }
        };
        task.enqueue(downloadListener);
    }

    /**
     * Starts a download only if OkDownload does not already show the file completed; unlike
     * downloadAndInstall, it does not mark an install as pending.
     */
    private void downloadIfNeeded(String url) {
        if (!downloadApkSync(url)) {
            startDownload(url);
        }
    }

    /**
     * Safe mode is chosen when the crash flag is set or the last stable run is newer than
     * stableRunDuration. For example, with a 60000 ms duration, a stable run stamped 20 s ago
     * turns safe mode on. A timestamp of 0, never stamped, counts only through the crash flag.
     */
    private void detectCrash() {
        SPUtils spu = SPUtils.getInstance(MyApp.getContext());

        boolean crashDetected = spu.getBoolean(Constant.KEY_CRASH_DETECTED, false);
        long lastCrashTime = spu.getLong(Constant.KEY_LAST_CRASH_TIME, 0);
        long lastStableRunTime = spu.getLong(Constant.KEY_LAST_STABLE_RUN_TIME, 0);
        long stableRunDuration = spu.getLong(Constant.KEY_STABLE_RUN_DURATION, Constant.DEFAULT_STABLE_RUN_DURATION);

        // 判断是否需要进入安全模式
        if (crashDetected || (lastStableRunTime > 0 && System.currentTimeMillis() - lastStableRunTime < stableRunDuration)) {
            safeModeActive = true;
        }
        // Outside safe mode the crash flag is cleared; in safe mode it stays set until
        // markStableRun clears it.
        if (!safeModeActive) {
            spu.putBoolean(Constant.KEY_CRASH_DETECTED, false);
        }
    }

    /**
     * The built params go to updatePresenter.checkUpdate, so the reply arrives in showForceUpdate
     * or showUpdateMessage.
     */
    private void requestSysNoti() {
        String salesmanId = spUtils.getStringOrDefault(Constant.SALESMAN_ID, "");
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("type", "1");
        if (!TextUtils.isEmpty(salesmanId)) {
            params.addProperty("salesmanId", salesmanId);
        }
        //读取 SPUtils 里的 userID
        final String userID = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        String VersionName = JsonUtils.getVersionName(MyApp.getContext());
        JsonObject signParams = new JsonObject();
        // buildRequestParams must supply appId, channelId and userId, because Gson's get returns
        // null for a missing member and getAsString would then throw. The signature covers only
        // these three values.
        signParams.addProperty("appId", params.get("appId").getAsString());
        signParams.addProperty("channelId", params.get("channelId").getAsString());
        signParams.addProperty("userId", params.get("userId").getAsString());
        params.addProperty("sg", SignUtil.signJson(signParams)); // 添加签名参数
        updatePresenter.checkUpdate(params);
    }

    /**
     * Resets isAreadyAppCache and records whether write permission is held, then, if a cert/video
     * fetch is pending, starts it. Without the permission it goes through OkDownload; with it,
     * through VideoCacheManager.
     */
    private void checkUpdateCache() {
        SPUtils spu = SPUtils.getInstance(MyApp.getContext());

        Constant.isAreadyAppCache = false;
        int permission = ContextCompat.checkSelfPermission(MyApp.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (PackageManager.PERMISSION_GRANTED != permission) {
            Constant.isHaveAppCache = false;
            if (videoDownloading) {
                downloadIfNeeded(spu.getString(Constant.OaidSDKCertServicePath));
            }
        } else {
            Constant.isHaveAppCache = true;
            if (videoDownloading) {
                startVideoCache();
            }
        }

        //强制更新的情况获取返回的地址
        if (updateClicked) {
            // Forced-update path: the stored APK URL is downloaded, or installed at once if it has
            // already completed.
            apkInstallPending = true;
            String appCacheFilePath = spu.getString(Constant.VersionApkServiceUpdatePath);
            downloadAndInstall(appCacheFilePath);
        }

    }

    /**
     * Sets white system bars. From API 26 the light-bar flags make the bar icons dark so they stay
     * visible; below 26 only the stable-layout flag is set, because the light navigation-bar flag
     * needs API 26.
     */
    private void setWindowStyle() {
        //设置状态栏
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setNavigationBarColor(Color.WHITE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Flushes statistics, then finishes every activity ActivityUtil tracks (this one was pushed in
     * onCreate) before finishing itself.
     */
    private void exitApp() {
        Constant.CURRENT_TAB = "1";// 关闭要刷新
        StatisticsUtils.onFlush();   //埋点
        ActivityUtil.getInstance().finishAll();
        finish();
    }

    /**
     * An empty URL clears videoDownloading, so nothing keeps waiting for onVideoDownloaded.
     */
    private void startVideoCache() {
        SPUtils spu = SPUtils.getInstance(MyApp.getContext());
        String videoUrl = spu.getStringOrDefault(Constant.OaidSDKCertServicePath, "");
        if (videoUrl.length() > 0) {
            String fileName = getFileName(videoUrl);
            VideoCacheManager.playOrDownload(MyApp.getContext(), videoUrl, fileName, this);
        } else {
            // 无视频URL，跳过下载
            videoDownloading = false;
        }
    }

    /**
     * Safe-mode startup mirrors initAndNavigate without initialising SDKs or requesting start
     * data. It hides the WebView, and after 1 s marks pageFinished (as the timer does) and calls
     * goToNextPage. The handler must exist before the post.
     */
    private void initSafeMode() {
        // 隐藏WebView
        findViewById(R.id.my_web_view).setVisibility(View.GONE);
        // 其他安全模式相关的初始化操作
        updatePresenter.attachView(this);
        sysNotiPresenter.attachView(this);
        commonPresenter.attachView(this);
        spUtils = SPUtils.getInstance(MyApp.getContext());
        userId = spUtils.getStringOrDefault(Constant.USER_ID, "");
        isFirstLaunch = spUtils.getBoolean(Constant.IS_FIRST, true);
        // 先加载本地缓存（瞬时）
        loadHomeGameData();
        // 使用主线程的Looper
        handler = new Handler(Looper.myLooper()); // 主线程的Looper
        handler.postDelayed(() -> { pageFinished = true; goToNextPage(); }, 1000);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * Returns the text after the last separator: "a/b/c.apk" gives "c.apk", a string with no
     * separator comes back whole because lastIndexOf gives -1, and null or empty gives "".
     */
    public static String getFileName(String filePath) {
        if (filePath == null || filePath.isEmpty()) return "";
        int separatorIndex = filePath.lastIndexOf(File.separator);
        return filePath.substring(separatorIndex + 1);
    }

    /**
     * Marks start data as arrived; routing then waits only for the timer flag.
     */
    private void goToMainPage() {
        if (MyApp.isDebugMode()) {
            Log.e("requestStartGuideData ------", "goToMainPage");
        }
        pageLoadPending = true;
        navigateToNextActivity();
    }

    private void handleIntentUri(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null && "game3699".equals(uri.getScheme()) && "open".equals(uri.getHost())) {
            Log.d("SplashActivity", "Intent URI: " + uri);
            String queryParams = uri.getQuery();
            if (!TextUtils.isEmpty(queryParams) && !isFirstLaunch) {
                //直接透传跳转逻辑
                TokenUtils.routeToEntry();
            }
        }
    }

    /**
     * Only the two network messages raise a retry dialog and set networkErrorShown, which also
     * makes onResume retry. "未知错误" is silent, and any other message becomes a toast.
     */
    @Override
    public void showSysNotiError(String msg) {
        if (msg != null) {
            // 网络错误时弹窗提示重试
            if (TextUtils.equals(msg, "网络不给力，请检查网络连接！") || TextUtils.equals(msg, "网络请求超时，请稍后再试！")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.XUITheme_AlertDialog);
                builder.setTitle("温馨提示");
                builder.setMessage("当前网络不给力，请检查网络连接！");
                networkErrorShown = true; // 标记弹窗已显示
                builder.setPositiveButton("重试", (dialog, which) -> onRetryNetwork(dialog, which)); // 用重试按钮回调
                builder.show();
            } else if (TextUtils.equals(msg, "未知错误")) {
                // 不显示

            } else {
                ToastUtils.toast(msg);
            }
        }
    }

    @Override
    public void showData(int requestCode, MainMenu data) {
        // Only request code 98 is handled; replies with other codes are ignored.
        if (requestCode == 98) {
            AppUtils.setMainMenu(data);
            if (MyApp.isDebugMode()) {
                Log.e("requestStartGuideData ------", " onCommonData 1111");
            }
            goToMainPage();
        }
    }

    public void initSimpleRequest() {
        SimpleRequestUtils.requestEmulatorConfig();
    }

    @Override
    public void showUpdateMessage(String versionInfo) {
        // Any plain update message moves startup on to the start-data request.
        requestStartData();
    }

    @Override
    public void showSysNoti(SysNotiBean bean) {
        // Clears networkErrorShown, so onResume stops retrying once a notice reply has arrived.
        networkErrorShown = false; // 重置标记
        if (bean.getStatus() != null) {
            String status = bean.getStatus();
            // Status "1" shows a blocking notice. Closing it continues to the update check, while
            // "got it" or Back exits the app. Any other status, or a null one, goes straight to
            // the update check.
            if ("1".equals(status)) {
                SystemNotiDialog systemNotiDialog = new SystemNotiDialog(SplashActivity.this, bean);
                systemNotiDialog.setOnCloseListener(new SystemNotiDialog.OnCloseListener() {
                    @Override
                    public void onClose() {
                        requestSysNoti();
                    }

                    @Override
                    public void onGotIt() {
                        //关闭页面
                        exitApp();
                    }
                });
                systemNotiDialog.setOnKeyListener((dialog, keyCode, event) -> onKeyBack(dialog, keyCode, event));
                systemNotiDialog.show();
            } else {
                requestSysNoti();
            }

        } else {
            requestSysNoti();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the branch below, because it sets safeModeActive.
        detectCrash();  //检测崩溃情况
        setWindowStyle();
        setContentView(R.layout.activity_splash);
        ActivityUtil.getInstance().push(SplashActivity.this);
        // Taken before either start path runs, so navigateToNextActivity measures the splash time
        // from this moment.
        launchTime = System.currentTimeMillis();
        //启动到页面展示时间埋点
        long duration = launchTime - MyApp.getStartTimeMillis(); // 计算从进程启动到页面展示的时间差
        // Bucketed like the routing time; for example, 450 ms since process start falls in
        // "500毫秒以内".
        String reportText = duration <= 100 ? "100毫秒以内" :
                duration <= 300 ? "300毫秒以内" :
                        duration <= 500 ? "500毫秒以内" :
                                duration <= 800 ? "800毫秒以内" :
                                        duration <= 1000 ? "1秒以内" :
                                                duration <= 1500 ? "1.5秒以内" :
                                                        duration <= 2000 ? "2秒以内" :
                                                                duration <= 2500 ? "2.5秒以内" :
                                                                        duration <= 3000 ? "3秒以内" :
                                                                                duration <= 3500 ? "3.5秒以内" :
                                                                                        duration <= 4000 ? "4秒以内" :
                                                                                                duration <= 5000 ? "5秒以内" :
                                                                                                        duration <= 6000 ? "6秒以内" :
                                                                                                                duration <= 7000 ? "7秒以内" :
                                                                                                                        duration <= 8000 ? "8秒以内" :
                                                                                                                                duration <= 9000 ? "9秒以内" :
                                                                                                                                        duration <= 10000 ? "10秒以内" :
                                                                                                                                                duration > 10000 ? "10秒以外" : "";
        PageEventUtils.reportUserAction(MyApp.getContext(), "app启动页", "启动到显示时间：" + reportText, "onCreate");
        if (safeModeActive) {
            // 安全模式启动
            //启动模式埋点
            PageEventUtils.reportUserAction(MyApp.getContext(), "app启动页", "安全模式启动", "SafeMode");
            initSafeMode();
        } else {
            // 正常启动流程
            initAndNavigate();
        }
        // 如果通过其他方式启动（例如 deeplink）
        handleIntentUri(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
        if (commonPresenter != null) {
            commonPresenter.detachView();
        }
        // Unregisters only when the flag is set, because unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if (safeModeReceiverRegistered) {
            unregisterReceiver(downloadCompleteReceiver);
        }
        if (wechatReceiver != null) {
            unregisterReceiver(wechatReceiver);
            wechatReceiver = null;
        }
        // Cancels the navigation timer so it cannot route from a destroyed activity.
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        // Nulled after clearing, so no later post can use it.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 防泄漏
            handler = null;
        }

        // 释放WebView，避免内存泄漏
        WebView myWebView = findViewById(R.id.my_web_view);
        // The WebView is detached from its parent and stopped before destroy. Nothing may use it
        // after destroy, so that call comes last.
        if (myWebView != null) {
            // 1. 从父容器移除
            ViewParent parent = myWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(myWebView);
            }

            // 2. 停止加载
            myWebView.stopLoading();

            // 3. 执行JS停止视频播放
            myWebView.evaluateJavascript("javascript:(function(){var videos = document.getElementsByTagName('video'); for(var i = 0; i < videos.length; i++) { videos[i].pause(); } var audios = document.getElementsByTagName('audio'); for(var i = 0; i < audios.length; i++) { audios[i].pause(); }})();", null);

            // 4. 移除所有回调
            myWebView.setWebChromeClient(null);
            myWebView.setWebViewClient(null);

            // 5. 清除缓存和历史记录
            myWebView.clearCache(true);
            myWebView.clearHistory();

            // 6. 彻底销毁WebView
            myWebView.destroy();
        }
    }

    @Override
    protected void onResume() {
        // Re-applies the bar style. If a network-error dialog was shown, it also restarts the
        // timer and the request when the page comes back.
        super.onResume();
        setWindowStyle();
        if (networkErrorShown) {
            // 出现过网络错误弹窗时，返回页面后重新请求
            scheduleNavigation();
        }
    }

    @Override
    public void onVideoDownloaded(String cachePath) {
        // A path is stored only while videoDownloading is set; callbacks that arrive after it is
        // cleared are ignored.
        if (videoDownloading) {
            SPUtils.getInstance(MyApp.getContext()).putString(Constant.OaidSDKCertFilePath, cachePath);
            videoDownloading = false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports on each focus gain once consent is recorded: "install" while isFirstLaunch
        // holds, and "open" otherwise.
        if (hasFocus && privacyAgreed) {
            // 首次安装上报
            if (isFirstLaunch) {
                LinkEventUtils.reportLinkEvent(this, "install");
            } else {
                LinkEventUtils.reportLinkEvent(this, "open");
            }
        }
    }

    @Override
    public void showForceUpdate(AppUpdateBean data) {
        // Login-option constants are copied from every non-null reply, even when no update
        // follows. A version_code above 171 shows the update dialog: "172" shows it, while "171"
        // goes straight to requestStartData. A non-empty code must be numeric, since parseInt
        // throws otherwise.
        if (data == null) {
            return;
        }
        Constant.LoginTypeWX = data.getShow_wx_login();
        Constant.LoginTypePhone = data.getShow_phone_login();
        Constant.LoginTypePassword = data.getShow_password_login();
        Constant.LoginTypeSort = data.getShow_sort();
        if (data.getVersion_code() != null && data.getVersion_code().length() > 0 && Integer.parseInt(data.getVersion_code()) > 171) {
            SPUtils spu = SPUtils.getInstance(MyApp.getContext());
            String url = data.getUrl();
            spu.putString(Constant.VersionApkServiceUpdatePath, url);
            Constant.isAreadyAppCache = false;
            int permission = ContextCompat.checkSelfPermission(MyApp.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Without write permission the APK is fetched in the background now, before the user
            // answers the dialog.
            if (PackageManager.PERMISSION_GRANTED != permission) {
                Constant.isHaveAppCache = false;
                downloadIfNeeded(url);
            } else {
                Constant.isHaveAppCache = true;
            }
            final UpdateConfig updateConfig = new UpdateConfig();
            // The update is forced only when gx_status is "2".
            updateConfig.setForce("2".equals(data.getGx_status()));
            updateConfig.setShowNotification(true);
            updateConfig.setDebug(true);
            updateConfig.setDownloadBy(257);

            final UiConfig uiConfig = new UiConfig();
            uiConfig.setUiType("CUSTOM");
            uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);
            UpdateAppUtils.getInstance().apkUrl(data.getUrl() == null ? "" : data.getUrl())
                    .updateContent("更新内容：\n" + data.getDesc())
                    .uiConfig(uiConfig)
                    .updateConfig(updateConfig)
                    .setOnInitUiListener(new OnInitUiListener() {
                        @SingleClick
                        @Override
                        public void onInitUpdateUi(@Nullable View view, @NonNull UpdateConfig updateConfig, @NonNull UiConfig uiConfig) {
                            if (view != null) {
                                TextView textView = view.findViewById(R.id.new_version);
                                // A missing size is shown as 0 M.
                                if (TextUtils.isEmpty(data.getSize())) {
                                    textView.setText("最新版本：" + data.getVersion_name() + "  0 M");
                                } else {
                                    textView.setText("最新版本：" + data.getVersion_name() + "  " + data.getSize() + "M");
                                }
                            }
                        }
                    })
                    .setCancelBtnClickListener(new OnBtnClickListener() {
                        @SingleClick
                        @Override
                        public boolean onClick() {
                            // Cancelling continues startup with the start-data request.
                            requestStartData();
                            PageEventUtils.reportUpdateCancel(SplashActivity.this);
                            return false;
                        }
                    })
                    .setUpdateBtnClickListener(new OnBtnClickListener() {
                        @SingleClick
                        @Override
                        public boolean onClick() {
                            // When isHaveAppCache is set, this returns false without recording a
                            // click. Otherwise it records the click, runs checkUpdateCache to
                            // download or install, and returns true.
                            if (Constant.isHaveAppCache) {
                                return false;
                            } else {
                                updateClicked = true;
                                checkUpdateCache();
                                PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "首页", "点击版本更新", "setUpdateBtnClickListener", "", "index_update");
                                return true;
                            }
                        }
                    })
                    .update();
        } else {
            requestStartData();
        }
    }

    @Override
    public void onIdsAvailable(String obtainedOaid) {
        // 检查oaid是否为空或空字符串
        if (TextUtils.isEmpty(obtainedOaid)) {
            MyApp.isDebugMode();
        } else {
            // 如果有值，处理获取到的oaid
            if (!obtainedOaid.equals("") && obtainedOaid.length() > 0) {
                Constant.OAID = obtainedOaid;
            }
            if (MyApp.isDebugMode()) {
                Log.e("OAID Splash", "SplashActivity获取到oaid--->" + obtainedOaid);
            }
        }
    }

    public void onCommonError(String msg) {
    }

    @Override
    public void showGameHistory(int types, MyGameHistoryBean data) {
    }

    public void loadHomeGameData() {
        // Parses the bundled asset home_game.json into the menu, so a default exists before
        // showData replaces it.
        String homeCachedGameData = ResourceUtils.readStringFromAssert("home_game.json");
        MainMenu mainMenu = JsonUtil.fromJson(homeCachedGameData, MainMenu.class);
        AppUtils.setMainMenu(mainMenu);
    }

    @Override
    public void showMessage(String msg) {
        // Handles the presenters' messages the same way as showSysNotiError; its Retry likewise
        // restarts the timer and the start-data request.
        if (msg != null) {
            // 网络错误时弹窗提示重试
            if (TextUtils.equals(msg, "网络不给力，请检查网络连接！") || TextUtils.equals(msg, "网络请求超时，请稍后再试！")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.XUITheme_AlertDialog);
                builder.setTitle("温馨提示");
                builder.setMessage("当前网络不给力，请检查网络连接！");
                networkErrorShown = true; // 标记弹窗已显示
                builder.setPositiveButton("重试", (dialog, which) -> onRetryVideo(dialog, which)); // 用重试按钮回调
                builder.show();
            } else if (TextUtils.equals(msg, "未知错误")) {
                // 不显示

            } else {
                ToastUtils.toast(msg);
            }
        }

    }

    @Override
    public void showUpdateInfo(AppUpdateBean bean) {

    }

}
