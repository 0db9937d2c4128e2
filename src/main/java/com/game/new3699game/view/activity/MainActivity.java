/*
 * Runs the app's main screen: a bottom navigation bar over a ViewPager that cannot be swiped, with
 * one tab per entry of a menu that the server supplies. onCreate builds the tabs from the cached
 * menu, or from a fallback plus a fresh request that showData answers. It then asks for the system
 * notice. That result runs in order through checkUpdate, showForceUpdate, postUserInfo and
 * showRedPacketList, which opens reward dialogs whose outcomes all pass through
 * handleVipAlertReward. Alongside this it gathers device ids and an OAID certificate. Certificate
 * and update-APK files come through OkDownload or VideoCacheManager, chosen by storage permission.
 * menuData, fragmentList and the navigation menu items share one index, and code elsewhere finds
 * tabs by their title text.
 */
package com.game.new3699game.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.hume.readapk.HumeSDK;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.base.BaseActivity;
import com.game.new3699game.contract.CommonContract;
import com.game.new3699game.contract.MemberContract;
import com.game.new3699game.contract.OnVideoDownloadListener;
import com.game.new3699game.contract.RedPacketContract;
import com.game.new3699game.contract.SysNotiContract;
import com.game.new3699game.contract.UpdateContract;
import com.game.new3699game.databinding.ActivityMainBinding;
import com.game.new3699game.entity.AppOaidCertConfigBean;
import com.game.new3699game.entity.AppUpdateBean;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.GuideMsg;
import com.game.new3699game.entity.MainMenu;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.MyGameHistoryBean;
import com.game.new3699game.entity.SysNotiBean;
import com.game.new3699game.entity.VipIndexAlertBean;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.MemberPresenter;
import com.game.new3699game.presenter.RedPacketPresenter;
import com.game.new3699game.presenter.SysNotiPresenter;
import com.game.new3699game.presenter.UpdatePresenter;
import com.game.new3699game.utils.ActivityUtil;
import com.game.new3699game.utils.AppDownloadManager;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.LinkEventUtils;
import com.game.new3699game.utils.OaidHelper;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.StatisticsUtils;
import com.game.new3699game.utils.SuperButton;
import com.game.new3699game.utils.TokenUtils;
import com.game.new3699game.utils.VideoCacheManager;
import com.game.new3699game.view.adapter.HomeFragmentAdapter;
import com.game.new3699game.view.fragment.active.MyActiveFragment;
import com.game.new3699game.view.fragment.active.NewActiveFragment;
import com.game.new3699game.view.fragment.active.NewGame3699ListFragment;
import com.game.new3699game.view.fragment.active.NewHongBaoFragment;
import com.game.new3699game.view.fragment.game.GameHomeFragment;
import com.game.new3699game.view.fragment.game.OnlineGame2Fragment;
import com.game.new3699game.view.fragment.game.OnlineGameFragment;
import com.game.new3699game.view.fragment.mine.InformationFragment;
import com.game.new3699game.view.fragment.mine.MineFragment;
import com.game.new3699game.view.fragment.mine.MiniMallFragment;
import com.game.new3699game.webview.XPageWebViewFragment;
import com.game.new3699game.widget.DialogOrderListAlert;
import com.game.new3699game.widget.NewUserDialog;
import com.game.new3699game.widget.NewUserH5Dialog;
import com.game.new3699game.widget.NewUserLuckDialog;
import com.game.new3699game.widget.SystemNotiDialog;
import com.game.new3699game.widget.VideoPlayDialog;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.JsonObject;
import com.kwai.monitor.payload.TurboHelper;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import listener.OnBtnClickListener;
import listener.OnInitUiListener;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import update.UpdateAppUtils;

/**
 * The implemented interfaces make this activity the callback target for each presenter it
 * attaches, for the OAID helper (onIdsAvailable), for finished cache downloads
 * (onVideoDownloaded), for navigation taps and for the double-press exit helper (onRetry, onExit).
 */
@SuppressLint("ResourceType")
public class MainActivity extends BaseActivity<ActivityMainBinding> implements ClickUtils.OnClick2ExitListener, NavigationBarView.OnItemSelectedListener, CommonContract.View<MainMenu>, MemberContract.View, UpdateContract.View, SysNotiContract.View, OnVideoDownloadListener, OaidHelper.AppIdsUpdater, RedPacketContract.View {
    /**
     * Static, so one Retrofit service is created when the class loads and all instances share it;
     * requestOaidCert is its only use in this class.
     */
    public static final CommonService commonService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9090, "1").create(CommonService.class);
    /**
     * Created with the activity, attached in onCreate and detached in onDestroy; results come back
     * through showRedPacketList and showRedPacketOpen.
     */
    private final RedPacketContract.Presenter redPacketPresenter = new RedPacketPresenter("1");
    private final MemberContract.Presenter memberPresenter = new MemberPresenter("1");

    /**
     * Created and attached in onCreate; the menu request with tag 98 comes back through showData.
     */
    CommonPresenter<MainMenu> commonPresenter;
    /**
     * Pages of the ViewPager, kept in the same order as menuData and the bottom navigation items
     * so that one index addresses all three.
     */
    ArrayList<XPageFragment> fragmentList;
    HomeFragmentAdapter<XPageFragment> pagerAdapter;
    /**
     * Menu entries that got a tab; entries whose code_bit has no page are removed while the tabs
     * are built, so its size equals the number of tabs.
     */
    List<MainMenu.Data> menuData = new ArrayList<>();
    /**
     * Replaced by a new instance for each "web" entry whenever the tabs are rebuilt.
     */
    XPageWebViewFragment webFragment = new XPageWebViewFragment();
    /**
     * These four are kept so onKeyDown can send Back into the WebView of the matching tab; each is
     * reassigned when the tabs are rebuilt.
     */
    MiniMallFragment miniMallTabFragment;
    MiniMallFragment shopMallFragment;
    OnlineGameFragment onlineGameFragment;
    OnlineGame2Fragment onlineGame2Fragment;
    /**
     * Must equal a menu_name exactly, because indexOfNavigationTitle matches it against the titles
     * of the menu items.
     */
    private String currentPageName = "home"; // 当前选中的Tab页面名称
    /**
     * code_bit of the selected tab; onKeyDown switches on it to decide how Back is handled.
     */
    private String currentCodeBit = "home";
    /**
     * Type of the selected tab, copied into Constant.CURRENT_TAB wherever it changes.
     */
    private String currentType = "1";
    private View topCoverView;
    private View fullCoverView;
    /**
     * Set when the notice request fails with a network message; while it stays set, onResume
     * repeats registerDownloadReceiver, and showSysNoti clears it on success.
     */
    private boolean isRetryPending = false;

    /**
     * The type 2 alert that is waiting for or playing its video; showPendingVipAlert and
     * refreshCurrentFragment read it.
     */
    private VipIndexAlertBean vipIndexAlert;
    /**
     * Number of reward dialogs the user has finished since the last postUserInfo, which resets it
     * to 0; handleVipAlertReward compares it with 2.
     */
    private int vipAlertCount = 0;
    private NewUserDialog newUserDialog;
    private NewUserLuckDialog newUserLuckDialog;
    private NewUserH5Dialog newUserH5Dialog;
    public DialogOrderListAlert orderListDialog;
    /**
     * The alert shown in the order-list dialog; dismissOrderListDialog rewards it as a cancel and
     * then clears it.
     */
    public VipIndexAlertBean pendingVipAlert;
    private VideoPlayDialog videoPlayDialog;
    /**
     * Below API 29 it reads the IMEI and saves it to preferences; on API 29 and above it starts
     * the certificate request instead, which ends in initOaidAndDevice. In both cases
     * Constant.OAID and Constant.Android are filled at once from AppUtils, so they hold values
     * before the asynchronous OAID result, which onIdsAvailable may later overwrite.
     */
    private void collectDeviceIds() {
        String IMEI = "";
        if(Build.VERSION.SDK_INT >= 29) {
            requestOaidCert();
        } else {

            IMEI = AppUtils.getImei(this);
            SPUtils.getInstance(MyApp.getInstance()).putString(Constant.ImeiValuePathV2, IMEI);
        }
        Constant.OAID = AppUtils.getFirstValidOaid();


        String android = AppUtils.getAndroidId(MyApp.getInstance());
        if (MyApp.isDebugMode()) {
            Log.e("android-----------------:", android);
        }
        Constant.Android = android;  //安卓ID

    }

    /**
     * Adds two hidden, clickable views straight to the window root, so that while shown they sit
     * above all content and swallow touches; showCoverViews and hideCoverViews toggle them. Their
     * final bounds depend on the bottom bar's layout, so they are sized in a layout listener.
     */
    private void addTouchBlockers() {
        // 创建顶部覆盖View（覆盖状态栏高度）
        topCoverView = new View(this);
        topCoverView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        topCoverView.setClickable(true); // 拦截点击
        topCoverView.setVisibility(View.GONE);

        // 创建覆盖底部导航栏的View
        fullCoverView = new View(this);
        fullCoverView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fullCoverView.setClickable(true);
        fullCoverView.setVisibility(View.GONE); // 初始隐藏

        // 获取根布局并添加覆盖View
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().getRootView();
        rootView.addView(topCoverView);
        rootView.addView(fullCoverView);

        // 监听布局变化以调整位置
        binding.bottomNavigation.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // The listener removes itself first, so it runs on the first layout pass only
                    // and later passes do not move the views. The top view gets the status bar
                    // height; the other copies the bottom bar's on-screen position and size as its
                    // margins and dimensions.
                    @Override
                    public void onGlobalLayout() {
                        // 移除监听器
                        binding.bottomNavigation.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // 设置顶部View仅覆盖状态栏
                        int statusBarHeight = getStatusBarHeight();

                        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                statusBarHeight);
                        topParams.gravity = Gravity.TOP;
                        topCoverView.setLayoutParams(topParams);

                        // 设置全覆盖View仅覆盖底部导航栏
                        int[] location = new int[2];
                        // location[0] and location[1] receive the screen x and y of the bar's
                        // top-left corner.
                        binding.bottomNavigation.getLocationOnScreen(location);
                        int bottomNavX = location[0];
                        int bottomNavY = location[1];
                        int bottomNavWidth = binding.bottomNavigation.getWidth();
                        int bottomNavHeight = binding.bottomNavigation.getHeight();

                        FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(
                                bottomNavWidth,
                                bottomNavHeight);
                        fullParams.leftMargin = bottomNavX;
                        fullParams.topMargin = bottomNavY;
                        fullCoverView.setLayoutParams(fullParams);
                    }
                });
    }
    /**
     * The colour goes through Color.parseColor, which accepts forms such as "#RRGGBB" or
     * "#AARRGGBB" and throws IllegalArgumentException for others; both covers get the same colour.
     * The null checks guard calls made before onCreate has added the views.
     */
    public void showCoverViews(String color) {
        if (fullCoverView != null) {
            fullCoverView.setBackgroundColor(Color.parseColor(color));
            fullCoverView.setVisibility(View.VISIBLE);
        }
        if (topCoverView != null) {
            topCoverView.setBackgroundColor(Color.parseColor(color));
            topCoverView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Only hides the covers; they stay attached and are reused by the next showCoverViews.
     */
    public void hideCoverViews() {
        if (fullCoverView != null) {
            fullCoverView.setVisibility(View.GONE);
        }
        if (topCoverView != null) {
            topCoverView.setVisibility(View.GONE);
        }
    }
    /**
     * Badge drawn over the last bottom tab; added and positioned by addRedDotView, toggled by the
     * ShowRedHot_My and HiddenRedHot_My events.
     */
    private View redDotView;

    /**
     * Same pattern as addTouchBlockers: the view is attached to the window root at once and
     * positioned in a one-shot layout listener, because its place depends on the bar's measured
     * width and the number of tabs.
     */
    private void addRedDotView() {
        // 创建红点View
        redDotView = new View(this);
        redDotView.setBackgroundResource(R.drawable.active_red_dot);
        redDotView.setVisibility(View.GONE); // 初始隐藏

        // 将红点View添加到根布局
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().getRootView();
        rootView.addView(redDotView);

        // 监听布局变化以调整位置
        binding.bottomNavigation.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除监听器
                        binding.bottomNavigation.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // 获取底部导航栏的位置和尺寸
                        int[] location = new int[2];
                        binding.bottomNavigation.getLocationOnScreen(location);
                        int bottomNavY = location[1];
                        int bottomNavWidth = binding.bottomNavigation.getWidth();

                        // If menuData is still empty on the first layout pass the method returns
                        // without setting a position, and since the listener has already removed
                        // itself, the dot keeps its default layout params.
                        if (menuData == null || menuData.size() == 0) {
                            return;
                        }
                        // 每个菜单项的宽度（平均分配）
                        int itemWidth = bottomNavWidth / menuData.size();

                        // 红点位于最后一个菜单项的中心偏右上角
                        int dotX = bottomNavWidth - itemWidth + (itemWidth / 2) - 15; // 15是红点宽度的一半
                        // Tabs are taken to be of equal width. Example: a bar 1080 px wide with 5
                        // tabs gives itemWidth 216, so dotX = 1080 − 216 + 108 − 15 = 957 px,
                        // which puts the 30 × 30 px dot's centre on the last tab's centre; dotY is
                        // 10 px below the bar's top edge.
                        int dotY = bottomNavY + 10;

                        // 设置红点位置
                        FrameLayout.LayoutParams redDotParams = new FrameLayout.LayoutParams(
                                30, // 宽度
                                30); // 高度
                        redDotParams.leftMargin = dotX;
                        redDotParams.topMargin = dotY;
                        redDotView.setLayoutParams(redDotParams);
                    }
                });
    }
    /**
     * 显示红点
     */
    public void showRedDot() {
        if (redDotView != null) {
            redDotView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏红点
     */
    public void hideRedDot() {
        if (redDotView != null) {
            redDotView.setVisibility(View.GONE);
        }
    }
    //下载升级apk
    private View updateDialogView;

    /**
     * Number of retries allowed after consecutive errors; the counter below is reset to it at each
     * new download and on every progress callback.
     */
    private final  int  maxDownloadRetries = 3; // 最大重试次数
    /**
     * Counts down as retries run; scheduleDownloadRetry gives up once it is below 1.
     */
    private int downloadRetryCount = maxDownloadRetries;
    /**
     * One listener shared by the current task and its retries; startDownloadWithListener replaces
     * it for each new download.
     */
    private DownloadListener1 downloadListener;
    /**
     * When true, retryDownloadTask skips the re-enqueue.
     */
    private boolean isDownloadPaused;
    /**
     * Created in onCreate on that thread's looper; it holds delayed retries, and
     * startDownloadWithListener empties it to cancel any that are pending.
     */
    private Handler mainHandler;

    /**
     * 检查APK文件是否存在且完整[status=COMPLETED]
     *
     * @param url     APK文件的下载地址
     * @return 如果文件存在且完整返回true，否则返回false
     */

    private boolean isApkDownloaded(String url) {
        // Builds the same task description as startDownloadWithListener (same URL, cache directory
        // and file name) so that StatusUtil can look up OkDownload's stored state; nothing is
        // enqueued. An empty URL gives false.
        if (!url.isEmpty() && url.length() > 0) {
            String fileName = fileNameFromPath(url);
            File parent = AppUtils.getExternalCacheDirOrDefault(MyApp.getInstance());
            DownloadTask apkTask = new DownloadTask.Builder(url, parent)
                    .setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(1000)
                    .setPassIfAlreadyCompleted(false)
                    .build();

            // Only COMPLETED counts; partial, running or unknown tasks give false.
            StatusUtil.Status status = StatusUtil.getStatus(apkTask);
            if (status == StatusUtil.Status.COMPLETED) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Keeps the text after the last File.separator, which is "/" on Android. Example:
     * "files/v2/app.apk" gives "app.apk". A string with no separator comes back whole, because
     * lastIndexOf gives -1 and substring(0) follows. Query text stays attached, so "x/app.apk?t=1"
     * gives "app.apk?t=1". Null or empty input gives "".
     */
    public static String fileNameFromPath(String urlString) {
        if (urlString == null || urlString.isEmpty()) {
            return "";
        }
        // 提取最后一个斜杠后面的部分
        return urlString.substring(urlString.lastIndexOf(File.separator) + 1);
    }

    /**
     * Looks up the platform dimen "status_bar_height" by name; if it is not found the result is 0
     * and the top cover gets zero height.
     */
    private int getStatusBarHeight() {
        int resourceId = MyApp.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? MyApp.getInstance().getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Used when storage permission is granted. Hands the saved certificate URL to
     * VideoCacheManager with this activity as listener, so completion arrives in
     * onVideoDownloaded. With no saved URL it clears the pending flag, so onVideoDownloaded will
     * not initialise OAID for a certificate.
     */
    private void downloadCertFile() {
        // 检查缓存是否存在
        String certFileCachePath = SPUtils.getInstance(MyApp.getInstance()).getStringOrDefault(Constant.OaidSDKCertServicePath, "");
        if (certFileCachePath.length() > 0) {
            String fileName = fileNameFromPath(certFileCachePath);
            VideoCacheManager.playOrDownload(MyApp.getInstance(), certFileCachePath, fileName, this);
        } else {
            isOaidCertPending = false;
        }
    }

    /**
     * Used when storage permission is granted. It removes any cached copy under the same file name
     * before requesting the file again. onVideoDownloaded installs the result while
     * isApkUpdatePending is set. With no saved URL it clears that flag instead.
     */
    private void downloadVersionApk() {
        //下载升级版本apk
        String versionApkPath = SPUtils.getInstance(MyApp.getInstance()).getString(Constant.VersionApkServiceUpdatePath);
        if (versionApkPath.length() > 0) {
            String fileName = fileNameFromPath(versionApkPath);
            VideoCacheManager.deleteCachedFile(MyApp.getInstance(), fileName);
            Log.e("downVersionPath-----------开始下载","" + versionApkPath);
            VideoCacheManager.playOrDownload(MyApp.getInstance(), versionApkPath, fileName, this);
        } else {
            isApkUpdatePending = false;
        }
    }


    /**
     * Used without storage permission. It removes both the VideoCacheManager copy and a completed
     * OkDownload file, so the status check that follows normally reports no download and a fresh
     * one starts; OAID is then set up in taskEnd. The else branch runs when the status still reads
     * COMPLETED after the deletion.
     */
    private void installCertFile(String urlString) {
        String fileName = fileNameFromPath(urlString);
        VideoCacheManager.deleteCachedFile(MyApp.getInstance(), fileName);
        deleteApkFile(urlString);
        //检查文件是否存在,若不存在，开始下载，存在则初始化OAID
        if (!isApkDownloaded(urlString)) {
            startDownloadWithListener(urlString);
        } else {
            initOaidAndDevice();

        }
    }
    /**
     * Marks the install as pending first, so taskEnd installs the APK once the download completes.
     * Names ending in .apk (toLowerCase makes "APP.APK" match too) have their old copies deleted
     * to force a fresh download; other names go straight to the status check.
     */
    private void checkAndInstallApk(String urlString) {
        isApkInstallPending = true;
        String fileName = fileNameFromPath(urlString);

        if (fileName != null && fileName.toLowerCase().endsWith(".apk")) {
            if(MyApp.isDebugMode())   Log.e("openCheckAndDownloadApk----------------", "111111");
            if(MyApp.isDebugMode())   Log.e("openCheckAndDownloadApk----------------", "删除这个文件");
            VideoCacheManager.deleteCachedFile(MyApp.getInstance(), fileName);
            deleteApkFile(urlString);
        }

        // 检查APK文件是否已下载
        if (!isApkDownloaded(urlString)) {
            if(MyApp.isDebugMode())   Log.e("downVersionApkPath", "downVersionApkPath");

            startDownloadWithListener(urlString);
        } else {
            if(MyApp.isDebugMode())   Log.e("downVersionApkPath", "可以直接安装或提示用户");
            // 可以直接安装或提示用户
            installDownloadedApk();
        }

    }

    /**
     * Takes the URL from preferences rather than a parameter, falling back to
     * Constant.VersionApkName, so it always installs the saved version APK whatever download
     * triggered it. It does nothing unless OkDownload reports COMPLETED for that URL.
     */
    private void installDownloadedApk() {
        SPUtils sp = SPUtils.getInstance(MyApp.getInstance());
        String apkUrl = sp.getStringOrDefault(Constant.VersionApkServiceUpdatePath, Constant.VersionApkName);
        if (apkUrl.length() > 0) {
            String fileName = fileNameFromPath(apkUrl);
            File parent = AppUtils.getExternalCacheDirOrDefault(MyApp.getInstance());
            DownloadTask apkTask = new DownloadTask.Builder(apkUrl, parent)
                    .setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(1000)
                    .setPassIfAlreadyCompleted(false)
                    .build();

            StatusUtil.Status status = StatusUtil.getStatus(apkTask);
            if (status == StatusUtil.Status.COMPLETED) {
                // 安装apk
                if(MyApp.isDebugMode())   Log.e("status:已经完成，跳转安装", "");
                if (apkTask.getFile() != null) {
                    // AppDownloadManager.isValidApk gates the install. A failed check deletes the
                    // download record and leaves isApkInstallPending set, so the next completed
                    // download of that APK installs it from taskEnd.
                    if (AppDownloadManager.isValidApk(apkTask.getFile())) {
                        AppUtils.installApkFile(getApplication(), apkTask.getFile());
                        isApkInstallPending = false;
                    } else {
                        // 文件不完整或不存在，重新下载
                        AppDownloadManager.getInstance(MyApp.getInstance()).deleteDownload(apkTask.getUrl());
                    }
                } else {
                    // When the task has no file, it asks OkDownload's breakpoint store for the
                    // file name the server response gave and looks for that name in the same cache
                    // directory; an empty name ends the method without installing.
                    String filename = OkDownload.with().breakpointStore().getResponseFilename(apkUrl);
                    if (!TextUtils.isEmpty(filename)) {
                        File apk = new File(parent, filename);
                        if (AppDownloadManager.isValidApk(apk)) {
                            AppUtils.installApkFile(getApplication(), apk);
                            isApkInstallPending = false;
                        } else {
                            // 文件不完整或不存在，重新下载
                            AppDownloadManager.getInstance(MyApp.getInstance()).deleteDownload(apkTask.getUrl());
                        }
                    }
                }
            }
        }
    }
    /**
     * 删除APK文件，使用指定APK的url
     *
     * @param apkUrl APK文件的下载url
     * @return 如果删除成功返回true，否则返回false
     */
    private boolean deleteApkFile(String apkUrl) {
        // Null or empty input returns false without touching the disk.
        if (apkUrl == null || apkUrl.isEmpty()) {
            return false;
        }

        // 使用url生成对应的文件名
        String fileName = fileNameFromPath(apkUrl);
        // 获取APK存储目录
        File parent = AppUtils.getExternalCacheDirOrDefault(MyApp.getInstance());

        // 使用指定的文件名获取文件
        DownloadTask apkTask = new DownloadTask.Builder(apkUrl, parent)
                .setFilename(fileName)  // 设置文件名为指定的文件名
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();

        // 检查文件状态
        StatusUtil.Status status = StatusUtil.getStatus(apkTask);
        // Only a file that OkDownload reports as COMPLETED and that exists is deleted; partial or
        // running downloads are left alone and the method returns false.
        if (status == StatusUtil.Status.COMPLETED) {
            // 获取指定名称的文件
            File apkFile = apkTask.getFile();
            if (apkFile != null && apkFile.exists()) {
                // 删除文件
                return apkFile.delete();
            }
        }

        return false;
    }


    /**
     * Starts a download from scratch unless OkDownload already holds a completed one, which is
     * installed instead. Before enqueueing it cancels every OkDownload task, so starting a
     * certificate download stops a running APK download and the reverse. It also drops pending
     * retries from mainHandler, which onCreate must have created. Counters are reset and a new
     * listener is built.
     */
    private void startDownloadWithListener(String urlString) {
        // 获取文件名
        String fileName = fileNameFromPath(urlString);
        File parent = AppUtils.getExternalCacheDirOrDefault(getApplicationContext());

         DownloadTask apkTask = new DownloadTask.Builder(urlString, parent)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();

        // installDownloadedApk reads the saved version-APK URL, not urlString, so a completed
        // certificate URL also leads there.
        StatusUtil.Status status = StatusUtil.getStatus(apkTask);
        if (status == StatusUtil.Status.COMPLETED) {
            // 安装apk
            if(MyApp.isDebugMode())   Log.e("status:已经完成，跳转安装", "");
            installDownloadedApk();
        } else {
            if(MyApp.isDebugMode())   Log.e("status:取消当前所有任务，重新开始", "");

            if(OkDownload.with().downloadDispatcher() != null){
                OkDownload.with().downloadDispatcher().cancelAll();
            }
            // 取消所有 Handler 消息
            mainHandler.removeCallbacksAndMessages(null);

            // Progress figures and the retry budget start fresh for each new download.
            downloadedBytes = 0L;
            totalBytes = 0L;
            downloadRetryCount = maxDownloadRetries;



            // 创建新的下载监听器
            downloadListener = new DownloadListener1() {
                // The start, retry and connect callbacks are unused; only progress and taskEnd
                // matter here.
                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                }

                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
                }

                @Override
                public void progress(@NonNull DownloadTask task, long downloadedSize, long totalSize) {
                    downloadedBytes = downloadedSize;
                    totalBytes  = totalSize;
                    // Example: 512 000 of 1 024 000 bytes gives 0.5, shown as 50%; "%.0f" rounds
                    // to a whole number, and the clamp keeps the text from going above 100.
                    float progress = downloadedBytes / (float) totalBytes;
                    if(progress >= 1.0f){
                        progress = 1.0f;
                    }
                    String progressText =   String.format("下载进度：%.0f", progress * 100) + "%";

                    if(MyApp.isDebugMode())   Log.e("下载进度--------", progressText);
                    // Writes to the confirm button of the update dialog when showForceUpdate's
                    // custom dialog has been inflated; otherwise only the debug log sees progress.
                    if (updateDialogView != null) {
                        SuperButton superButton = updateDialogView.findViewById(R.id.btn_update_sure);
                        superButton.setText(progressText);

                    }
                    downloadRetryCount = maxDownloadRetries; // 每次下载进度监听时 重置重试次数
                }
                @Override
                public void connected(@NonNull DownloadTask task, int blockIndex, long currentOffset, long requestOffset) {

                }

                // On success the finished file's name is compared with the names derived from the
                // saved APK URL and the saved certificate URL to decide which flow it belongs to.
                // The APK check comes first, so a certificate with the same file name would be
                // handled as the APK.
                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                    // A task without a file is only logged; nothing is retried or installed.
                    if (task != null && task.getFile() != null) {
                        String path = task.getFile().getAbsolutePath();
                        if (cause == EndCause.COMPLETED) {
                            if (updateDialogView != null) {
                                SuperButton superButton = updateDialogView.findViewById(R.id.btn_update_sure);
                                superButton.setText("立即更新");
                            }
                            String currentFileName =  fileNameFromPath(path);
                            SPUtils sp = SPUtils.getInstance(MyApp.getInstance());
                            String certFileCachePath = sp.getString(Constant.OaidSDKCertServicePath);

                            String certFileName = fileNameFromPath(certFileCachePath);
                            String versionApkName = fileNameFromPath(sp.getString(Constant.VersionApkServiceUpdatePath));
                            // The version APK is installed only while isApkInstallPending is set
                            // by checkAndInstallApk or resumePendingDownloads.
                            if (currentFileName.equals(versionApkName)) {  //版本APK
                                if (isApkInstallPending) {
                                    installDownloadedApk();
                                }
                            } else if (currentFileName.equals(certFileName))  // 证书文件
                            {
                                // Asks the OaidHelper created by an earlier initOaidAndDevice to
                                // reload its certificate when Constant.isDownFinishReloadCert is
                                // set.
                                if (Constant.isDownFinishReloadCert) {
                                    oaidHelper.reloadCert();
                                }
                                // The path is saved under OaidSDKCertFilePath before
                                // initOaidAndDevice builds a new helper. The flag is then cleared,
                                // so a later completion of the same file does not run set-up
                                // again.
                                if (isOaidCertPending) {
                                    // 证书下载完成后保存路径并初始化OAID
                                    sp.putString(Constant.OaidSDKCertFilePath, path);
                                    initOaidAndDevice();
                                }
                                isOaidCertPending = false;
                            }
                        } else if (cause == EndCause.ERROR) {
                            // Only ERROR schedules a retry; other end causes, such as the CANCELED
                            // produced by cancelAll, end without one.
                            if(realCause != null) {
                                realCause.printStackTrace();
                            }
                            scheduleDownloadRetry(task);
                        }
                    } else {
                        if(MyApp.isDebugMode())   Log.e("taskEnd----------,对象为空------------", "taskEnd-1111");
                    }
                }
            };

            // 开始下载
            apkTask.enqueue(downloadListener);
        }
    }

    /**
     * Last figures reported by the progress callback; reset before each new download.
     */
    private long downloadedBytes = 0L;
    private long totalBytes = 0L;
    /**
     * Trace: the counter starts at 3. Three consecutive errors with no progress in between give
     * three retries, 5 s apart, taking it 3 → 2 → 1 → 0. A fourth error finds 0 and shows the
     * failure toast. Any progress callback puts the counter back to 3.
     */
    private void scheduleDownloadRetry(DownloadTask task) {
        if (downloadRetryCount < 1) {
            // 达到最大重试次数，提示用户下载失败
            Toast.makeText(getApplicationContext(), "下载失败，请稍后重试", Toast.LENGTH_LONG).show();

        } else {
            // 延迟5秒后重试
            mainHandler.postDelayed(() -> retryDownloadTask(task), 5000);
        }
    }

    /**
     * The counter drops when the retry actually runs, not when it is scheduled; the same task is
     * enqueued again with the shared listener.
     */
    private void retryDownloadTask(DownloadTask task) {
        if (!isDownloadPaused) {
            downloadRetryCount--;
            task.enqueue(downloadListener); // 重新开始下载
        }
    }

    /**
     * Set when the update APK should be fetched; cleared by onVideoDownloaded, by
     * downloadVersionApk when there is no URL, by the system download receiver, and when a
     * certificate download is started.
     */
    private boolean isApkUpdatePending = false;

    /**
     * Set when a newer certificate was found and must be downloaded; cleared once the certificate
     * has been handled.
     */
    private boolean isOaidCertPending = false;
    /**
     * Whether a finished APK should be installed; set by checkAndInstallApk and
     * resumePendingDownloads, cleared after a successful install.
     */
    public boolean isApkInstallPending = false;

    /**
     * Handles the system DownloadManager completion broadcast registered in
     * registerDownloadReceiver; this is separate from the OkDownload and VideoCacheManager
     * downloads above.
     */
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {

        @Override

        public void onReceive(Context context, Intent intent) {
            // Defaults to -1 when the extra is missing; such broadcasts skip the query but still
            // clear isApkUpdatePending below.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId != -1) {
                // 通过下载的任务ID来查询下载状态

                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

                DownloadManager.Query query = new DownloadManager.Query();

                query.setFilterById(downloadId);

                Cursor cursor = downloadManager.query(query);

                if (cursor.moveToFirst()) {

                    // Only success and failure are handled; other status codes just reach
                    // cursor.close.
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                    switch (status) {

                        case DownloadManager.STATUS_SUCCESSFUL:

                            // 下载成功，获取文件的路径

                            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                            // 保存下载路径
                            SPUtils sp = SPUtils.getInstance(MyApp.getInstance());
                            // Saves the local URI and status value 3 in preferences, then installs
                            // if an install is pending.
                            sp.putString(Constant.VersionApkFileUpdatePath,localUri);

                            if(MyApp.isDebugMode())   Log.e("downVersionApkPath 下载成功:", "文件实际路径: " + localUri);
                            //保存
                            sp.putInt(Constant.VersionApkDownStatus,3);
                            if(isApkInstallPending)
                            {
                                installDownloadedApk();
                            }
                            break;

                        case DownloadManager.STATUS_FAILED:
                            if(MyApp.isDebugMode())   Log.e("downVersionApkPath 下载失败:", "7777");
                            break;
                    }

                }

                cursor.close();

            }
            // Runs for every broadcast, whatever its id or outcome.
            isApkUpdatePending = false;

        }
    };


    /**
     * Clears JsonUtils' cache; called at the end of initOaidAndDevice after the device ids change.
     */
    private void resetJsonState() {
        JsonUtils.clearCache();
    }

    /**
     * Unregisters from EventBus only when registered and detaches every presenter attached in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (commonPresenter != null) {
            commonPresenter.detachView();
        }
        if (memberPresenter != null) {
            memberPresenter.detachView();
        }

        if (redPacketPresenter != null) {
            redPacketPresenter.detachView();
        }
        sysNotiPresenter.detachView();
    }
    /**
     * Builds the checked and unchecked colours used for both tab icons and labels. The checked
     * colour comes from AppUtils.getSubjectColorInt. The unchecked colour comes from the cached
     * menu's normal_color when that is non-empty, otherwise from R.color.unchecked_color.
     */
    private static ColorStateList createTabColorStateList(Context context) {
        if (AppUtils.getMainMenu() != null) {
            int defaultColor = ContextCompat.getColor(context, R.color.unchecked_color);
            int unCheckedColor = defaultColor;
            if (AppUtils.getMainMenu().getNormal_color() != null && AppUtils.getMainMenu().getNormal_color().length() > 0) {
                unCheckedColor = Color.parseColor(AppUtils.getMainMenu().getNormal_color());
            }
            int checkedColor = AppUtils.getSubjectColorInt();
            // 应用颜色状态列表
            int[] colors = {
                    checkedColor,
                    unCheckedColor
            };

            // ColorStateList uses the first state set that matches, so state_checked must come
            // before its negation, -state_checked; colors[i] pairs with states[i].
            int[][] states = {
                    new int[]{android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_checked}
            };

            ColorStateList colorStateList = new ColorStateList(states, colors);
            return colorStateList;
        } else
        {
            int[] colors = {
                    AppUtils.getSubjectColorInt(),
                    ContextCompat.getColor(context, R.color.unchecked_color)
            };

            int[][] states = {
                    new int[]{android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_checked}
            };

            ColorStateList colorStateList = new ColorStateList(states, colors);
            return colorStateList;
        }
    }
    /**
     * The root screen has swipe-back turned off.
     */
    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }
    @Override
    protected ActivityMainBinding createBinding(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    /**
     * Order matters. The handler exists before any download can start, and presenters are attached
     * before any request. Tabs are built before EventBus and the listeners can index into them.
     * The touch blockers and red dot come after the tabs, so their layout listeners see a filled
     * menuData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().push(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // onCreate runs on the main thread, so delayed download retries run on the UI thread.
        this.mainHandler = new Handler(Looper.myLooper());

        // Computed once and kept in the static Constant, so later activity instances reuse it.
        if (TextUtils.isEmpty(Constant.DEVICE_ID)) {
            Constant.DEVICE_ID = AppUtils.getBestDeviceId();
        }

        String isDelayLoad = getIntent().getStringExtra("is_delay_load");
        if (isDelayLoad != null) {
            isDelayLoad.equals("1");
        }
        commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        memberPresenter.attachView(this);
        PageEventUtils.reportUserAction(MyApp.getInstance(), "APP主程序", "APP启动", "onCreate");

        //系统通知
        sysNotiPresenter.attachView(this);
        updatePresenter.attachView(this);
        redPacketPresenter.attachView(this);


        // Uses the cached menu directly unless the menu flag is unset or the WeChat login flag is
        // set; in that case fallback tabs are shown at once and a fresh menu is requested, and
        // showData rebuilds the tabs when it arrives.
        if (!AppUtils.getMenuDataFlag() || Constant.LOGIN_BY_WX_Access_WXLogin_Frist){

            initFallbackMenu();
            queryMainMenu();

        } else {
            initMenuWithMenu();
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Pager and navigation listeners are wired after the first tab build; the first
        // updateBottomNavigationStatus has already moved the pager.
        initListeners();

        //系统通知及下载完成广播
        registerDownloadReceiver();
        // 添加触摸事件拦截器
        addTouchBlockers();

        //添加小红点
        addRedDotView();

        //收集device信息
        collectDeviceIds();


    }
    /**
     * Besides registering the receiver, it starts the system-notice request that begins the
     * startup pop-up chain in showSysNoti or showSysNotiError. The retry button and onResume call
     * it again, and each call registers the same receiver once more.
     */
    private void registerDownloadReceiver() {
        isReceiverRegistered = true;
        JsonObject json = JsonUtils.buildRequestParams();
        sysNotiPresenter.loadSysNoti(json);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadCompleteReceiver, filter);
    }

    /**
     * Runs on API 29 and above. It sends the built-in certificate version, the version last stored
     * from the server and the stored certificate URL, or a built-in default URL when none is
     * stored. The request runs on the io scheduler and both handlers run on the main thread.
     */
    @SuppressLint("CheckResult")
    public void requestOaidCert() {
        String educationId = SPUtils.getInstance(MyApp.getInstance()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject json = JsonUtils.buildRequestParams();
        json.addProperty("appId", Constant.APP_ID);
        json.addProperty("userId", educationId);
        json.addProperty("channelId", JsonUtils.getChannelCode(MyApp.getInstance()));


        SPUtils sp = SPUtils.getInstance(MyApp.getInstance());

        //证书版本
        int defaultCert = Constant.OaidSDKCertFileVersioin;
        // On first run the stored server version defaults to the built-in one, so the comparison
        // in handleOaidCertResponse starts from the built-in version.
        int certFileVersion = sp.getInt(Constant.OaidSDKCertServiceVersioin,defaultCert);
        json.addProperty("certVersion",defaultCert);
        json.addProperty("certServiceVersion",certFileVersion);

        //备用证书地址
        final String defaultCertPath = "https://cdn.example/cert/app.cert.pem";

        //证书地址
        String certFileCachePath = sp.getStringOrDefault(Constant.OaidSDKCertServicePath, defaultCertPath);
        json.addProperty("certPath",certFileCachePath);

        if(MyApp.isDebugMode()) Log.e("RequestOaidCertData data:", json.toString());

        // The lambda captures this copy, so the comparison uses the value read when the request
        // was made.
        int finalCertFileVersion = certFileVersion;
        ApiService.transformResponse(commonService.requestOaidCert(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(certConfigBean -> {
                            handleOaidCertResponse(finalCertFileVersion, sp, certConfigBean);
                        },
                        throwable -> {
                            handleOaidCertError(throwable);
                        }
                );
    }

    /**
     * Only status 2 with a strictly higher version starts a download. Example: stored version 3. A
     * reply of 4 with a URL saves the URL and version and postpones set-up until the download
     * ends. A reply of 3, or any other status, sets up at once. A higher version with an empty URL
     * is still saved, but set-up runs at once.
     */
    private void handleOaidCertResponse(int finalCertFileVersion, SPUtils sp, AppOaidCertConfigBean certConfigBean) throws Exception {
        int status = certConfigBean.getData().getStatus();
        if(MyApp.isDebugMode()) Log.e("RequestOaidCertData-----------成功", "" + certConfigBean.getData().getStatus());

        String certUrl = certConfigBean.getData().getCert_url();

        Boolean initDeviceNow = true;

        if (status == 2) {
            // 证书版本
            int certVersion = certConfigBean.getData().getCer_version();
            if(certVersion > finalCertFileVersion) {
                sp.putString(Constant.OaidSDKCertServicePath, certUrl);
                sp.putInt(Constant.OaidSDKCertServiceVersioin, certVersion);
                sp.putInt(Constant.OaidSDKStatus, 1);
                if (!certUrl.isEmpty() && !certUrl.equals("")) {
                    initDeviceNow = false;
                    isOaidCertPending = true; //有更新则下载
                    // Cleared so that resumePendingDownloads fetches only the certificate.
                    isApkUpdatePending = false;
                    resumePendingDownloads();
                }
            }
        }
        // Reached whenever no certificate download was started, so device set-up is never skipped,
        // only postponed.
        if(initDeviceNow)
        {
            initOaidAndDevice();
        }
    }

    /**
     * A failed request does not block device set-up; OAID is initialised with whatever certificate
     * is already present.
     */
    private void handleOaidCertError(Throwable throwable) throws Exception {

        if(MyApp.isDebugMode()) Log.e("RequestOaidCertData-----------失败：", "" + throwable);
        initOaidAndDevice();
        throwable.printStackTrace();
    }

    //oaid和android信息
    private void initOaidAndDevice() {
        // A new helper each time, reporting through onIdsAvailable. A second OAID source then
        // writes into OtherOAIDValuePath, storing "" on error, so the key gets a value once either
        // callback fires.
        oaidHelper = new OaidHelper(this);
        oaidHelper.getDeviceIds(this);

        DeviceID.getOAID(MyApp.getInstance(), new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                if(MyApp.isDebugMode()) Log.e("获取其他第三方的OAID成功：", oaid);

                SPUtils.getInstance(MyApp.getInstance()).putString(Constant.OtherOAIDValuePath, oaid);
            }

            @Override
            public void onOAIDGetError(Exception error) {
                SPUtils.getInstance(MyApp.getInstance()).putString(Constant.OtherOAIDValuePath, "");
            }
        });
        // Read again here because this can run long after collectDeviceIds.
        Constant.Android = AppUtils.getAndroidId(MyApp.getInstance());

        resetJsonState();
    }

    /**
     * Replaced in each initOaidAndDevice; taskEnd calls reloadCert on it.
     */
    OaidHelper oaidHelper;
    /// <summary>
    /// 系统通知
    /// </summary>
    private final SysNotiContract.Presenter sysNotiPresenter = new SysNotiPresenter("1");


    /// <summary>
    /// 版本更新
    /// </summary>
    private final UpdateContract.Presenter updatePresenter = new UpdatePresenter("1");

    /**
     * Second Back press of the double-press exit: reports the exit, resets the current tab to "1",
     * finishes every activity tracked by ActivityUtil and then this one.
     */
    @Override
    public void onExit() {
        PageEventUtils.reportUserActionWithCode(MyApp.getInstance(), "APP主程序", "导航栏切换", "用户行为", "", "关闭APP");
        Constant.CURRENT_TAB = "1";
        StatisticsUtils.onAppExit();
        ActivityUtil.getInstance().finishAll();
        finish();
    }

    /**
     * Events from other screens, delivered on the main thread; names not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage event) {
        if (MyApp.isDebugMode()) {
            Log.e("updateBottomNavgationiStatus  eventMessageEvent ------", " eventMessageEvent --------------");
            Log.e("updateBottomNavgationiStatus  eventMessageEvent ------", " eventMessageEvent:" + event.getEvent());
        }
        switch (event.getEvent()) {
            //重新加载首页配置
            case "reLoad":
                reloadMainMenu();
                break;
            case "reLogin":
                ToastUtils.toast("请重新登录");
                TokenUtils.logoutToLogin(this);
                break;
            case "watchVideo":
                Constant.showCountdown = true;
                // indexOfMenuType returns 0 when no tab has the type, so these pager jumps land on
                // the first tab if the type is missing.
                binding.viewPager.setCurrentItem(indexOfMenuType("video"));
                break;
            case "ShowRedHot_My":
                showRedDot();
                break;
            case "HiddenRedHot_My":
                hideRedDot();
                break;
            case "ShowAlertBGColor_Setting": {
                Log.e("currentPageName:", "" + currentPageName);
                // The covers show only when the event's page maps to the same tab as the current
                // one. Both titles go through indexOfNavigationTitle, so two unknown titles both
                // map to 0 and also count as a match.
                if (indexOfNavigationTitle(event.getPageName()) == indexOfNavigationTitle(currentPageName)) {
                    // 设置颜色并显示覆盖View
                    showCoverViews(event.getColor());
                }
                break;
            }

            case "HiddenAlertBGColor_Setting":
                hideCoverViews();
                break;
            case "MiniMallGO":
            case "RedPacketGO":
                // 用户点击红包中心或商城按钮后执行的逻辑

                this.currentPageName = event.getPageName();
                Constant.SelectedTabbarPageName = this.currentPageName;
                if (MyApp.isDebugMode()) {
                    Log.e("updateBottomNavgationiStatus  eventReceive ------", " currentPageName:" + currentPageName);
                }
                // 更新底部导航状态
                binding.bottomNavigation.getMenu().getItem(indexOfNavigationTitle(currentPageName)).setChecked(true);
                updateBottomNavigationStatus(currentPageName);
                break;
            case "tryPlay":
            case "playGame":
                binding.viewPager.setCurrentItem(indexOfMenuType("home"));
                break;
            case "withdrawMessage":
            case "chouka":
                binding.viewPager.setCurrentItem(indexOfMenuType("activity"));
                break;
        }

    }

    /// <summary>
    /// 重新从后台加载当前菜单数据
    /// </summary>
    public void reloadMainMenu() {
        queryMainMenu();
    }

    /**
     * Asks for the pending alert list. vipAlertCount is reset first, so the two-step reward in
     * handleVipAlertReward counts from zero for each batch.
     */
    private void postUserInfo() {
        String educationId = SPUtils.getInstance(MyApp.getInstance()).getStringOrDefault(Constant.USER_ID, "");
        vipAlertCount = 0;

        JsonObject json = JsonUtils.buildRequestParams();
        json.addProperty("appId", Constant.APP_ID);
        json.addProperty("userId", educationId);
        json.addProperty("channelId", JsonUtils.getChannelCode(MyApp.getInstance()));

        // Channel code "33" fills gdtChannelId from ChannelReaderUtil; "9", "61" and "92" fill
        // douyinChannelId from HumeSDK; "34" fills kuaishouChannelId from TurboHelper. Any other
        // code gets "", so all three keys are always present.
        if ("33".equals(JsonUtils.getChannelCode(MyApp.getInstance()))) {
            json.addProperty("gdtChannelId", ChannelReaderUtil.getChannel(MyApp.getInstance()));
        } else {
            json.addProperty("gdtChannelId", "");
        }

        if ("9".equals(JsonUtils.getChannelCode(MyApp.getInstance())) || "61".equals(JsonUtils.getChannelCode(MyApp.getInstance())) || "92".equals(JsonUtils.getChannelCode(MyApp.getInstance()))) {
            json.addProperty("douyinChannelId", HumeSDK.getChannel(MyApp.getInstance()));
        } else {
            json.addProperty("douyinChannelId", "");
        }

        if ("34".equals(JsonUtils.getChannelCode(MyApp.getInstance()))) {
            String value = TurboHelper.getChannel(MyApp.getInstance());
            json.addProperty("kuaishouChannelId", value);
        } else {
            json.addProperty("kuaishouChannelId", "");
        }
        json.addProperty("emulatorDesc", Constant.EmulatorDesc);

        // The result arrives in showRedPacketList.
        redPacketPresenter.loadRedPacketList(json);
    }

    /// <summary>
    /// 刷新会员中心信息
    /// </summary>
    private void refreshMemberInfo() {
        // The result arrives in showMember.
        JsonObject json = JsonUtils.buildRequestParams();
        if (MyApp.isDebugMode()) Log.e("refreshMemberInfo json --------------", "postJson:" + json.toString());

        memberPresenter.loadMember(json);
    }
    /// <summary>
    /// 主菜单类型索引
    /// </summary>
    /// <param name="type"></param>
    /// <returns></returns>
    private int indexOfMenuType(String type) {
        // Returns the first entry whose type matches. It also returns 0 when there is no match or
        // menuData is null, so callers cannot tell a miss from the first tab.
        int menuIndex = 0;
        if (menuData == null) return 0;
        for (int i = 0; i < menuData.size(); i++) {
            if (type.equals(menuData.get(i).getType())) {
                menuIndex = i;
                break;
            }
        }
        return menuIndex;
    }
    /**
     * A null or empty URL uses the bundled icon for the code_bit. Glide loads asynchronously, and
     * the target looks the item up by title when the image arrives. If the tabs were rebuilt in
     * the meantime, the icon goes to whichever item now has that title, or to item 0.
     */
    void loadTabIcon(String codeBit, String iconUrl, String menuName) {
        if (iconUrl == null || iconUrl.equals("")) {
            setTabIconRes(codeBit, menuName);
            return;
        }
        Glide.with(this).load(iconUrl).apply(new RequestOptions()).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                MenuItem itemIconTintColor = binding.bottomNavigation.getMenu().getItem(indexOfNavigationTitle(menuName));
                if (itemIconTintColor != null) {
                    itemIconTintColor.setIcon(drawable);
                }
            }
        });
    }
    /**
     * Loads the bundled icon through Glide as well, so it takes the same asynchronous path and is
     * resolved by title at delivery.
     */
    public void setTabIconRes(String codeBit, String menuName) {
        Glide.with(this).load(getTabIconRes(codeBit)).apply(new RequestOptions()).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                binding.bottomNavigation.getMenu().getItem(indexOfNavigationTitle(menuName)).setIcon(drawable);
            }
        });
    }
    /**
     * Maps the code_bit to an index from 0 to 6, then to a drawable. "online" and "new_activity"
     * share game_online, and any other code_bit, "stonline" included, gets game_home. Example:
     * "shop" gives 3 and then game_mall_2.
     */
    private int getTabIconRes(String codeBit) {
        int position = -1;
        switch (codeBit) {
            case "online":{
                position = 0;
            }
            break;
            case "new_activity": {
                position = 1;
                break;
            }
            case "activity": {
                position = 2; //发现
                break;
            }
            case "shop":{
                position = 3; //商城
            }
            break;
            case "video": { //视频
                position = 4;
                break;
            }
            case "me":{  //我的
                position = 5;
            }
            break;
            case "home":{ //游戏
                position = 6;
            }
            break;
            default:
                position = -1;
        }
        if (position == 0 || position == 1) {
            return R.mipmap.game_online;
        } else if (position == 2) {
            return R.mipmap.game_discover;
        } else if (position == 3) {
            return R.mipmap.game_mall_2;
        } else if (position == 4) {
            return R.mipmap.game_video;
        } else if(position == 5){
            return R.mipmap.game_mine;
        } else if(position == 6){
            return R.mipmap.game_home;
        }
        return R.mipmap.game_home;
    }

    /**
     * Takes the title, using currentPageName when it is empty. It reloads every tab icon, the
     * selected image for the matching index and the normal one for the rest. It then reports the
     * switch and moves the pager to that tab.
     */
    private void updateBottomNavigationStatus(String title) {
        if (MyApp.isDebugMode()) {
            Log.e("updateBottomNavgationiStatus ------", " pagename:" + title);
        }
        String titleString = title.equals("") ? currentPageName : title;
        int titleIndex = indexOfNavigationTitle(titleString);
        if (menuData != null && menuData.size() > 0) {
            for (int i = 0; i < menuData.size(); i++) {
                if (i == titleIndex) {
                    // Both name arguments refer to the same entry here, since i equals titleIndex
                    // in this branch.
                    loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getSelected_image(), menuData.get(titleIndex).getMenu_name());
                } else {
                    loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                }
            }
        }
        PageEventUtils.reportUserActionWithCode(MyApp.getInstance(), "APP主程序", "导航栏切换", "用户点击", "", titleString);
        binding.viewPager.setCurrentItem(indexOfNavigationTitle(titleString));
    }


    /**
     * Tag 98 is the one showData checks for; the reply caches the menu and rebuilds the tabs.
     */
    private void queryMainMenu() {
        JsonObject json = JsonUtils.buildRequestParams();
        commonPresenter.dispatchRequest(98, json);

        PageEventUtils.reportUserAction(MyApp.getInstance(), "APP主程序", "导航栏更新", "queryMainMenu");
    }

    /**
     * Reapplies tab state on each resume from Constant.CURRENT_TAB, which other screens can
     * change. A type that no tab has gives "", and the current page is kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 根据当前Tab更新底部导航栏状态
        updateBottomNavigationStatus(menuNameByType(Constant.CURRENT_TAB));
        SPUtils sp = SPUtils.getInstance(MyApp.getInstance());
        // A stored value of "1" triggers one postUserInfo; it is then set to "2", so later resumes
        // skip it.
        String isNeedUpdate = sp.getStringOrDefault(Constant.isFristTixian, "0");
        if (isNeedUpdate.equals("1")) {
            postUserInfo();
            sp.putString(Constant.isFristTixian, "2");
        }



        // Repeats the notice request after returning, if the last one failed with a network
        // message.
        if (isRetryPending) {
            // 重新请求通知并注册广播接收器
            registerDownloadReceiver();
        }
    }

    public void onDataEmpty(String tips) {

    }

    /**
     * Returns the menu_name of the first entry with the type; it returns "" when there is none,
     * which updateBottomNavigationStatus treats as "keep the current page".
     */
    private String menuNameByType(String type) {
        String menuName = "";

        if (menuData == null || menuData.size() == 0) {
            return menuName;
        }
        for (int i = 0; i < menuData.size(); i++) {
            if (type.equals(menuData.get(i).getType())) {
                menuName = menuData.get(i).getMenu_name();
                break;
            }
        }
        return menuName;
    }

    /**
     * Stores the new intent so later getIntent calls see it rather than the one that started the
     * activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String isDelayLoad = intent.getStringExtra("is_delay_load");
        if (isDelayLoad != null) {
            isDelayLoad.equals("1");
        }
    }

    /**
     * After state is restored the tabs are rebuilt, from the cached menu when its flag is set,
     * otherwise from the fallback plus a fresh request.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (AppUtils.getMenuDataFlag()) {
            initMenuWithMenu();
        } else {
            initFallbackMenu();
            queryMainMenu();
        }
    }

    /**
     * Builds tabs from the cached menu in server order, without sorting. Its page choices differ
     * in part from initMenuWithMenu: "activity" gets MyActiveFragment here, and "stonline" has no
     * tab. With no cached menu it returns after clearing fragmentList.
     */
    private void initFallbackMenu() {
        if (fragmentList != null) {
            fragmentList.clear();
        }
        if (AppUtils.getMainMenu() == null) {
            return;
        }

        // Works on a copy, so removing entries below leaves the cached menu's list unchanged.
        menuData = new ArrayList<>(AppUtils.getMainMenu().getData());
        binding.bottomNavigation.getMenu().clear();
        binding.viewPager.removeAllViews();

        fragmentList = new ArrayList<>();
        binding.bottomNavigation.setItemIconTintList(createTabColorStateList(this));
        binding.bottomNavigation.setItemTextColor(createTabColorStateList(this));

        // 创建默认的 Fragments 和菜单项
        if (menuData != null && menuData.size() > 0) {
            for (int i = 0; i < menuData.size(); i++) {
                String iSString = String.valueOf(i);
                // Each case appends a page, a menu item and an icon at the same index. Example
                // with [home, xyz, me]: at i = 1, "xyz" is removed and i steps back to 0. The loop
                // then moves to 1, which is now "me", so menuData ends as [home, me], matching two
                // pages and two items.
                switch (menuData.get(i).getCode_bit()) {
                    case "home":
                        fragmentList.add(GameHomeFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString));
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "new_activity":
                    case "activity":
                        fragmentList.add(MyActiveFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString));
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "information":
                        fragmentList.add(InformationFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString));
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "shop":
                        shopMallFragment = MiniMallFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString);
                        fragmentList.add(shopMallFragment);
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "tongyongh5":
                        miniMallTabFragment = MiniMallFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString);
                        fragmentList.add(miniMallTabFragment);
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "me":
                        fragmentList.add(MineFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString));
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "online":
                        onlineGame2Fragment = OnlineGame2Fragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString);
                        fragmentList.add(onlineGame2Fragment);
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "game_3699_view":
                        fragmentList.add(NewGame3699ListFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString));
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "new_hongbao":
                        fragmentList.add(NewHongBaoFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString));

                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "web":
                        webFragment = new XPageWebViewFragment();
                        fragmentList.add(webFragment);
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    default:
                        // 没有对应Tab的菜单项移除，保持菜单、Tab与页面下标一致
                        menuData.remove(i--);
                        break;
                }
            }
        }

        // Only the visible fragment is resumed; an offscreen limit equal to the tab count keeps
        // every page alive once created.
        pagerAdapter = new HomeFragmentAdapter<>(getSupportFragmentManager(), fragmentList, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.viewPager.setOffscreenPageLimit(menuData.size());
        binding.viewPager.setAdapter(pagerAdapter);
        //将当前选中项 置为 现在第一个
        if (menuData != null && menuData.size() > 0) {
            // Each rebuild resets the selection to the first tab and mirrors it into Constant.
            currentPageName = menuData.get(0).getMenu_name();
            currentType = menuData.get(0).getType();
            Constant.CURRENT_TAB = currentType;
            currentCodeBit = menuData.get(0).getCode_bit();
            Constant.SelectedTabbarPageName = currentPageName;
        }
        updateBottomNavigationStatus(currentPageName);
        //初始化状态

        PageEventUtils.reportUserAction(MyApp.getInstance(), "APP主程序", "导航栏初始化", "initNoMenu");
        // Member info is requested once the tabs exist; it arrives in showMember.
        refreshMemberInfo();
    }

    /**
     * Needs a cached menu, since AppUtils.getMainMenu() is dereferenced without a check. Callers
     * reach it after AppUtils.getMenuDataFlag() returned true, or just after showData cached a
     * menu.
     */
    private void initMenuWithMenu() {
        //清空相关数据
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        } else {
            fragmentList.clear();
        }
        binding.bottomNavigation.getMenu().clear();
        binding.viewPager.removeAllViews();

        binding.bottomNavigation.setItemIconTintList(createTabColorStateList(this));
        binding.bottomNavigation.setItemTextColor(createTabColorStateList(this));

        // Sorted by parseSortOrder with List.sort, which is stable, so entries with equal sort
        // keep server order. Example: A "3", B null, C "1" sort to B, C, A, since B counts as 1
        // and came before C.
        menuData = new ArrayList<>(AppUtils.getMainMenu().getData());

        // 按sort排序
        menuData.sort(Comparator.comparingInt(data -> parseSortOrder(data)));
        if (menuData != null && menuData.size() != 0) {
            for (int i = 0; i < menuData.size(); i++) {
                String iSString = String.valueOf(i);
                // Same index rule as the fallback builder: page, item and icon are appended
                // together, and unknown code_bits are removed with i stepped back.
                switch (menuData.get(i).getCode_bit()) {
                    case "home":
                        fragmentList.add(GameHomeFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString));
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "new_activity":
                        fragmentList.add(MyActiveFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString));
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "new_hongbao":
                        fragmentList.add(NewHongBaoFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString));
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    // Unlike the fallback builder, "activity" gets NewActiveFragment here.
                    case "activity":
                        fragmentList.add(NewActiveFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString));
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "shop":
                        shopMallFragment = MiniMallFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString);
                        fragmentList.add(shopMallFragment);
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "me":
                        fragmentList.add(MineFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString));
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "information":
                        fragmentList.add(InformationFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString));
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "online":
                        onlineGame2Fragment = OnlineGame2Fragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString);
                        fragmentList.add(onlineGame2Fragment);
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "stonline":
                        onlineGameFragment = OnlineGameFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString);
                        fragmentList.add(onlineGameFragment);
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        // "stonline" always uses the bundled icon, which getTabIconRes maps to
                        // game_home.
                        setTabIconRes(menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name());
                        break;
                    case "game_3699_view":
                        fragmentList.add(NewGame3699ListFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString));
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "tongyongh5":
                        miniMallTabFragment = MiniMallFragment.newInstance(menuData.get(i).getType(), menuData.get(i).getCode_bit(), menuData.get(i).getMenu_name(), iSString);
                        fragmentList.add(miniMallTabFragment);
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    case "web":
                        webFragment = new XPageWebViewFragment();
                        fragmentList.add(webFragment);
                        binding.bottomNavigation.getMenu().add(menuData.get(i).getMenu_name());
                        loadTabIcon(menuData.get(i).getCode_bit(), menuData.get(i).getNormal_image(), menuData.get(i).getMenu_name());
                        break;
                    default:
                        // 没有对应Tab的菜单项移除，保持菜单、Tab与页面下标一致
                        menuData.remove(i--);
                        break;
                }
            }

            // Inside the non-empty branch only. An empty menu clears the items and the fragment
            // list but keeps the old adapter and the old selection.
            pagerAdapter = new HomeFragmentAdapter<>(getSupportFragmentManager(), fragmentList, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            binding.viewPager.setOffscreenPageLimit(menuData.size());
            binding.viewPager.setAdapter(pagerAdapter);
            //将当前选中项 置为 现在第一个
            if (menuData != null && menuData.size() > 0) {
                currentPageName = menuData.get(0).getMenu_name();
                currentType = menuData.get(0).getType();
                Constant.CURRENT_TAB = currentType;
                currentCodeBit = menuData.get(0).getCode_bit();
                Constant.SelectedTabbarPageName = currentPageName;
            }
            updateBottomNavigationStatus(currentPageName);
            //初始化状态

            PageEventUtils.reportUserAction(MyApp.getInstance(), "APP主程序", "导航栏状态更新", "initMainMenu");
            refreshMemberInfo();
        }
    }

    /**
     * 将sort字符串转换为int，处理null情况
     */
    private static int parseSortOrder(MainMenu.Data data) {
        // A null sort counts as 1. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException, which aborts the menu build.
        String sortStr = data.getSort();
        if (sortStr == null) {
            sortStr = "1";
        }
        return Integer.parseInt(sortStr);
    }
    /**
     * Swiping is off, so pages change only through setCurrentItem: tab taps, events and
     * updateBottomNavigationStatus.
     */
    protected void initListeners() {
        PageEventUtils.reportUserAction(MyApp.getInstance(), "APP主程序", "设置滑动切换功能", "initListeners");
        binding.viewPager.setNoScroll(true);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            // Keeps the icons and the current tab fields in step with the visible page and mirrors
            // them into Constant.
            @Override
            public void onPageSelected(int i) {
                if (menuData != null && menuData.size() > 0) {
                    for (int index = 0; index < menuData.size(); index++) {
                        if (index == i) {
                            loadTabIcon(menuData.get(index).getCode_bit(), menuData.get(index).getSelected_image(), menuData.get(index).getMenu_name());
                        } else {
                            loadTabIcon(menuData.get(index).getCode_bit(), menuData.get(index).getNormal_image(), menuData.get(index).getMenu_name());
                        }
                    }
                }
                currentType = menuData.get(i).getType();
                Constant.CURRENT_TAB = menuData.get(i).getType();
                // Reads the title from the menu item at the page index, which relies on pages and
                // items sharing order.
                currentPageName = binding.bottomNavigation.getMenu().getItem(i).getTitle().toString();
                currentCodeBit = menuData.get(i).getCode_bit();
                if (MyApp.isDebugMode()) {
                    Log.e("updateBottomNavgationiStatus  onPageSelected ------", " currentPageName:" + currentPageName);
                }
                Constant.SelectedTabbarPageName = currentPageName;
                updateBottomNavigationStatus(currentPageName);
            }
        });
        binding.bottomNavigation.setOnItemSelectedListener(this);
    }

    /**
     * A tap is mapped to a page by its title. Returning true makes the bar show the tapped item as
     * selected; the pager then fires onPageSelected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int titleIndex = indexOfNavigationTitle(item.getTitle().toString());
        if (titleIndex != -1) {
            if (menuData != null && menuData.size() > 0) {
                for (int i = 0; i < menuData.size(); i++) {
                    // Sets the WebView reload flag before switching when the tapped tab is
                    // "tongyongh5"; the loop only serves to reach titleIndex.
                    if (i == titleIndex && menuData.get(titleIndex).getCode_bit().equals("tongyongh5")) {
                        if (MyApp.isDebugMode()) {
                            Log.e("onNavigationItemSelected-----------", "999999999");
                        }
                        // 切换到通用H5页时需要重新加载网页
                        Constant.IsReloadWebViewBL = true;
                        break;
                    }
                }
            }
            binding.viewPager.setCurrentItem(titleIndex, false);
            return true;
        }
        return false;
    }

    /**
     * Returns the first item whose title matches, so duplicate titles resolve to the first. It
     * returns 0 both when nothing matches and when there is no menu.
     */
    public int indexOfNavigationTitle(String title) {
        int titleIndex = 0;
        if (binding.bottomNavigation.getMenu() == null) return 0;
        for (int i = 0; i < binding.bottomNavigation.getMenu().size(); i++) {
            if (binding.bottomNavigation.getMenu().getItem(i).getTitle().toString().equals(title)) {
                titleIndex = i;
                break;
            }
        }
        return titleIndex;
    }

    /**
     * Forwards the action to the fragment of the current tab. Tabs of other page types, such as
     * "web" or "stonline", ignore it, and the method returns true on every path.
     */
    public boolean dispatchFragmentAction(String code_bit, String content, String action, String desc, String type, String id, String label) {

        int titleIndex = indexOfNavigationTitle(currentPageName);

        // Guards against a stale index; fragmentList is expected to match menuData in size.
        if (menuData == null || menuData.size() == 0 || menuData.size() <= titleIndex) {
            return true;
        }
        XPageFragment currentFragment = fragmentList.get(titleIndex);

        if (currentFragment instanceof GameHomeFragment) {
            GameHomeFragment gameListFragment = (GameHomeFragment) currentFragment;
            gameListFragment.openCommonAction(code_bit, content, action, desc, type, id, label, 0, "");
        } else if (currentFragment instanceof NewHongBaoFragment) {
            NewHongBaoFragment gameListFragment = (NewHongBaoFragment) currentFragment;
            gameListFragment.openCommonAction(code_bit, content, action, desc, type, id, label, 0, "");
        } else if (currentFragment instanceof MyActiveFragment) {
            MyActiveFragment gameListFragment = (MyActiveFragment) currentFragment;
            gameListFragment.openCommonAction(code_bit, content, action, desc, type, id, label, 0, "");
        } else if (currentFragment instanceof MiniMallFragment) {
            MiniMallFragment shopMallFragment = (MiniMallFragment) currentFragment;
            shopMallFragment.openCommonAction(code_bit, content, action, desc, type, id, label, 0, "");
        } else if (currentFragment instanceof MineFragment) {
            MineFragment mineFragment = (MineFragment) currentFragment;
            mineFragment.openCommonAction(code_bit, content, action,desc,type,id,label,0,"");
        } else if (currentFragment instanceof InformationFragment) {
            InformationFragment infoFragment = (InformationFragment) currentFragment;
            infoFragment.openCommonAction(code_bit, content, action,desc,type,id,label,0,"");

        } else if (currentFragment instanceof OnlineGame2Fragment) {
            OnlineGame2Fragment fragemt = (OnlineGame2Fragment) currentFragment;
            fragemt.openCommonAction(code_bit, content, action, desc, type, id, label, 0, "");
        } else if (currentFragment instanceof NewGame3699ListFragment) {
            NewGame3699ListFragment fragemt = (NewGame3699ListFragment) currentFragment;
            fragemt.openCommonAction(code_bit, content, action,desc,type,id,label,0,"");
        }
        return true;
    }

    /**
     * Back on the system notice dialog exits the app; other keys are left to the dialog.
     */
    private boolean onDialogKeyBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { // 监听返回键点击
            exitApp();
            return true;
        }
        return false;

    }

    /**
     * Does the same as onExit, without the exit report.
     */
    private void exitApp() {
        Constant.CURRENT_TAB = "1";
        StatisticsUtils.onAppExit();
        ActivityUtil.getInstance().finishAll();
        finish();
    }

    //强制更新
    private void checkUpdate() {
        // Sends type "1", and salesmanId only when one is saved; the answer arrives in
        // showForceUpdate.
        String salesmanPendingrchant = SPUtils.getInstance(MyApp.getInstance()).getStringOrDefault(Constant.SALESMAN_ID, "");
        JsonObject json = JsonUtils.buildRequestParams();
        json.addProperty("type", "1");
        if (!TextUtils.isEmpty(salesmanPendingrchant)) {
            json.addProperty("salesmanId", salesmanPendingrchant);
        }
        if (MyApp.isDebugMode()) {
            Log.e("checkUpdate 2 postJson:", json.toString());
        }
        updatePresenter.checkUpdate(json);
    }

    private boolean isReceiverRegistered = false;

    /**
     * Records whether write-storage permission is granted in Constant.isHaveAppCache, then plays
     * the pending VIP video. When isAreadyAppCache is already set, the recorded state is left as
     * it is.
     */
    private void checkStoragePermission() {

        if (Constant.isAreadyAppCache) {
            showPendingVipAlert();
            return;
        }
        Constant.isAreadyAppCache = false;
        if (ContextCompat.checkSelfPermission(MyApp.getInstance(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Constant.isHaveAppCache = false;

        } else {
            Constant.isHaveAppCache = true;

        }
        showPendingVipAlert();
    }

    /**
     * Chooses the download path by WRITE_EXTERNAL_STORAGE. Without it, OkDownload saves into the
     * app cache directory through installCertFile and checkAndInstallApk. With it,
     * VideoCacheManager is used through downloadCertFile and downloadVersionApk. The pending flags
     * set by the caller decide whether the certificate, the APK or both are fetched.
     */
    private void resumePendingDownloads() {
        SPUtils sp = SPUtils.getInstance(MyApp.getInstance());
        Constant.isAreadyAppCache = false;
        if (ContextCompat.checkSelfPermission(MyApp.getInstance(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Constant.isHaveAppCache = false;
            // The two isReloadService flags are set opposite to each other in the two branches,
            // recording which path fetched the certificate.
            if (isOaidCertPending) {
                Constant.isReloadServiceBaseCert = false;
                Constant.isReloadServiceOutsideCert = true;
                installCertFile(sp.getString(Constant.OaidSDKCertServicePath));
            }
            if (isApkUpdatePending) {
                isApkInstallPending = true; //安装
                String apkPath = sp.getString(Constant.VersionApkServiceUpdatePath);
                checkAndInstallApk(apkPath);
            }
        } else {
            Constant.isHaveAppCache = true;
            if (isOaidCertPending) {
                Constant.isReloadServiceBaseCert = true;
                Constant.isReloadServiceOutsideCert = false;
                downloadCertFile();
            }
            if (isApkUpdatePending) {
                isApkInstallPending = true; //安装
                downloadVersionApk();
            }
        }
    }

    /**
     * The two network messages, matched by exact text, bring up a retry dialog that runs
     * registerDownloadReceiver again. "未知错误" (unknown error) is dropped silently, and any other
     * message is shown as a toast.
     */
    @Override
    public void showSysNotiError(String msg) {
        if (msg != null) {
            if (msg.equals("网络不给力，请检查网络连接！") || msg.equals("网络请求超时，请稍后再试！")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.XUITheme_AlertDialog);
                builder.setTitle("温馨提示");
                builder.setMessage("当前网络不给力，请检查网络连接！");
                isRetryPending = true;
                builder.setPositiveButton("重试", (dialog, which) -> {
                    onRetryClick(dialog, which);
                });
                builder.show();

            } else if (!msg.equals("未知错误")) {
                ToastUtils.toast(msg);
            }
        }
    }

    private void onRetryClick(DialogInterface dialog, int which) {
        registerDownloadReceiver();
    }

    /**
     * First press of the double-press exit: asks the user to press Back again.
     */
    @Override
    public void onRetry() {
        ToastUtils.toast("再按一次退出应用");
    }

    /**
     * Volume keys go to the system. Back is handled per tab and always consumed. Other keys are
     * reported and then passed to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 音量键交给系统处理
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On web-backed tabs, Back first moves back through the page history. Only with no
            // history left does it count toward the two-press exit within 2000 ms. "钻石" is
            // accepted as a code_bit alongside "shop".
            switch (currentCodeBit) {
                case "online": {
                    if (onlineGame2Fragment != null && onlineGame2Fragment.getWebView().canGoBack()) {
                        onlineGame2Fragment.handleBack();
                    } else {
                        ClickUtils.exitBy2Click(2000L, this);
                    }
                }
                break;
                case "tongyongh5": {
                    if (miniMallTabFragment != null && miniMallTabFragment.getWebView().canGoBack()) {
                        miniMallTabFragment.getWebView().goBack();
                    } else {
                        ClickUtils.exitBy2Click(2000L, this);
                    }
                }
                break;
                case "stonline": {
                    if (onlineGameFragment != null && onlineGameFragment.getWebView().canGoBack()) {
                        onlineGameFragment.handleBackPress();
                    } else {
                        ClickUtils.exitBy2Click(2000L, this);
                    }
                }
                break;
                case "shop":
                case "钻石": {
                    if (shopMallFragment != null && shopMallFragment.getWebView().canGoBack()) {
                        shopMallFragment.getWebView().goBack();
                    } else {
                        ClickUtils.exitBy2Click(2000L, this);
                    }
                }
                break;
                default:
                    ClickUtils.exitBy2Click(2000L, this);
                    break;
            }
            return true;
        }
        // Reached only for keys other than volume and Back.
        PageEventUtils.reportUserActionWithCode(MyApp.getInstance(), "APP主程序", "导航栏切换", "用户滑动", "", "退出");
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Needs an id above 0. The type picks the dialog: 0 the order list, 1 and 3 the new-user
     * dialog, 2 the video through handleVipAlert, and 4 the H5 dialog when describe is non-empty.
     * Other types show nothing.
     */
    @Override
    public void showRedPacketList(@NonNull VipIndexAlertBean resultBean) {
        if (resultBean.getData().getId() > 0) {
            if (resultBean.getData().getType() == 0) {
                showOrderListDialog(resultBean);
            } else if (resultBean.getData().getType() == 1) {
                showNewUserDialog(resultBean);
            } else if (resultBean.getData().getType() == 2) {
                handleVipAlert(resultBean);
            } else if (resultBean.getData().getType() == 3) {
                showNewUserDialog(resultBean);
            } else if (resultBean.getData().getType() == 4) {
                if (!resultBean.getData().getDescribe().isEmpty()) {
                    showNewUserH5Dialog(resultBean);
                }
            }
        }
    }

    @Override
    public void showRedPacketAlert(@NonNull VipIndexAlertBean resultBean) {

    }

    @Override
    public void showRedPacketTip(@NonNull VipIndexAlertBean resultBean) {

    }

    /**
     * Stores the alert, then goes through checkStoragePermission, which ends in
     * showPendingVipAlert and the video.
     */
    public void handleVipAlert(VipIndexAlertBean resultBean) {
        vipIndexAlert = resultBean;
        checkStoragePermission();
    }

    /**
     * One dialog instance is reused; each call replaces its text and its pending alert.
     */
    public void showOrderListDialog(VipIndexAlertBean resultBean) {
        if (orderListDialog == null) {
            orderListDialog = new DialogOrderListAlert(this);
        }
        this.pendingVipAlert = resultBean;
        orderListDialog.updateTopText(this.pendingVipAlert);
        orderListDialog.setOnSaveListener(this::dismissOrderListDialog);
        orderListDialog.show();
    }

    /**
     * Dismissing counts as a cancel, so the reward is reported with isCancel true.
     */
    public void dismissOrderListDialog() {
        if (orderListDialog != null) {
            orderListDialog.dismiss();
        }
        if (this.pendingVipAlert != null) {
            handleVipAlertReward(pendingVipAlert, true);
            this.pendingVipAlert = null;
        }
    }

    /**
     * Built only when no dialog is held; a later call while one is held shows it again with its
     * original bean. Both buttons forward the dialog's values to the current tab, count the dialog
     * and release it. They then reward with isCancel false (take) or true (close).
     */
    public void showNewUserH5Dialog(VipIndexAlertBean resultBean) {
        if (newUserH5Dialog == null) {
            newUserH5Dialog = new NewUserH5Dialog(XPageActivity.getTopActivity(), resultBean);
            newUserH5Dialog.setOnTakeItNowListener(new NewUserH5Dialog.OnTakeItListener() {

                @Override
                @SingleClick
                public void onTakeIt(String codeBit, String titile, String action, String desc) {
                    dispatchFragmentAction(codeBit, titile, desc, action, "", "", "");
                    vipAlertCount++;
                    newUserH5Dialog = null;
                    handleVipAlertReward(resultBean, false);
                }

                @Override
                public void closeTakeIt(String codeBit, String titile, String action, String desc) {
                    dispatchFragmentAction(codeBit, titile, desc, action, "", "", "");
                    vipAlertCount++;
                    newUserH5Dialog = null;
                    handleVipAlertReward(resultBean, true);
                }
            });


        }

        newUserH5Dialog.show();
    }



    /**
     * "Take" dismisses the dialog and opens the alert's code_bit action when one is set; "close"
     * only dismisses. Neither reports a reward.
     */
    public void showLuckDialog(VipIndexAlertBean resultBean) {
        if (newUserLuckDialog == null) {
            newUserLuckDialog = new NewUserLuckDialog(XPageActivity.getTopActivity(), resultBean);
            newUserLuckDialog.setOnTakeItNowListener(new NewUserLuckDialog.OnTakeItListener() {

                @Override
                @SingleClick
                public void onTakeIt() {
                    if (newUserLuckDialog != null) {
                        newUserLuckDialog.dismiss();
                        newUserLuckDialog = null;
                    }
                    if (!resultBean.getData().getCode_bit().isEmpty()) {
                        dispatchFragmentAction(resultBean.getData().getCode_bit(), resultBean.getData().getTitle(), resultBean.getData().getAction(), resultBean.getData().getDescribe(), "", "", "");
                    }
                }

                @Override
                public void closeTakeIt() {
                    if (newUserLuckDialog != null) {
                        newUserLuckDialog.dismiss();
                        newUserLuckDialog = null;
                    }
                }
            });
        }

        newUserLuckDialog.show();
    }

    /**
     * 统一的视频播放完成处理方法
     *
     * @param resultBean 视频提醒数据
     */
    private void onVideoFinished(VipIndexAlertBean resultBean) {
        // 关闭视频弹窗
        if (videoPlayDialog != null) {
            videoPlayDialog.dismiss();
            videoPlayDialog = null;
        }

        // 更新统计信息
        vipAlertCount++;
        // 处理奖励逻辑
        handleVipAlertReward(resultBean, false);
        // 重置VIP提醒状态
        if (vipIndexAlert != null) {
            // Runs after handleVipAlertReward, so an alert that call armed again (reward_two_type
            // 2 with a count below 2) is cleared here even though its second video is already
            // showing.
            vipIndexAlert = null;
        }
    }

    /**
     * 统一的视频取消处理方法
     *
     * @param resultBean 视频提醒数据
     */
    private void onVideoCancelled(VipIndexAlertBean resultBean) {
        // 关闭视频弹窗
        if (videoPlayDialog != null) {
            videoPlayDialog.dismiss();
            videoPlayDialog = null;
        }

        // 更新统计信息
        vipAlertCount++;
        // 处理取消逻辑（isCancel为true）
        handleVipAlertReward(resultBean, true);
        // 重置VIP提醒状态
        if (vipIndexAlert != null) {
            vipIndexAlert = null;
        }
    }

    /**
     * At most one video dialog exists; while one is open, calls are ignored. Type 2 plays url and
     * type 3 plays url2; other types set no URL. Finishing and cancelling go to onVideoFinished
     * and onVideoCancelled.
     */
    public void showVideoDialog(VipIndexAlertBean resultBean) {
        // 立即弹出视频对话框
        if (videoPlayDialog == null) {
            GuideMsg msg = new GuideMsg();
            GuideMsg.Data data = new GuideMsg.Data();
            if (resultBean.getData().getType() == 2) {
                data.setUrl(resultBean.getData().getUrl());
            } else if (resultBean.getData().getType() == 3) {
                data.setUrl(resultBean.getData().getUrl2());
            }
            data.setIs_screen_all(1);
            data.setVideo_top_title(resultBean.getData().getDescribe());
            data.setAction(resultBean.getData().getAction());
            data.setDesc(resultBean.getData().getDescribe());
            msg.setData(data);

            videoPlayDialog = new VideoPlayDialog(XPageActivity.getTopActivity(), msg);
            videoPlayDialog.setOnVideoFinishListener(() -> onVideoFinished(resultBean));
            videoPlayDialog.setOnVideoCancelListener(() -> onVideoCancelled(resultBean));
            videoPlayDialog.show();
        }
    }

    public void showNewUserDialog(VipIndexAlertBean resultBean) {
        if (newUserDialog == null) {
            newUserDialog = new NewUserDialog(XPageActivity.getTopActivity(), resultBean);
            newUserDialog.setOnTakeItNowListener(new NewUserDialog.OnTakeItListener() {

                @Override
                @SingleClick
                public void onTakeIt() {
                    // Same order for both buttons: reward first, then dismiss and count.
                    handleVipAlertReward(resultBean, false);
                    if (newUserDialog != null) {
                        newUserDialog.dismiss();
                        newUserDialog = null;
                    }
                    vipAlertCount++;
                }

                @Override
                public void closeTakeIt() {
                    handleVipAlertReward(resultBean, true);
                    if (newUserDialog != null) {
                        newUserDialog.dismiss();
                        newUserDialog = null;
                    }
                    vipAlertCount++;
                }
            });
        }
        newUserDialog.show();
    }

    /**
     * A type 4 alert with reward_type 1 and a positive reward_value triggers another postUserInfo,
     * which fetches the next alert.
     */
    @Override
    public void showRedPacketOpen(@NonNull VipIndexAlertBean resultBean) {
        if (resultBean.getData().getType() == 4) {
            if (resultBean.getData().getReward_type() == 1 && resultBean.getData().getReward_value() > 0) {
                postUserInfo();
            }
        }
    }

    /**
     * Caches the member info; when a parent id is saved, a link event is recorded for it.
     */
    @Override
    public void showMember(MemberBean memberBean) {
        SPUtils sp = SPUtils.getInstance(MyApp.getInstance());
        AppUtils.setMemberInfo(memberBean);
        String parentId = sp.getStringOrDefault(Constant.PARENT_ID, "");
        if (!TextUtils.isEmpty(parentId)) {
            LinkEventUtils.recordLinkEvent(parentId);
        }
    }

    /**
     * Same message matching as showSysNotiError, but retry here rebuilds the fallback tabs and
     * asks for the menu again.
     */
    @Override
    public void showMessage(String msg) {
        if (msg != null) {
            if (msg.equals("网络不给力，请检查网络连接！") || msg.equals("网络请求超时，请稍后再试！")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.XUITheme_AlertDialog);
                builder.setTitle("温馨提示");
                builder.setMessage("当前网络不给力，请检查网络连接！");
                builder.setPositiveButton("重试", (dialog, which) -> {
                    onNetworkRetryClick(dialog, which);
                });
                builder.show();

            } else if (!msg.equals("未知错误")) {
                ToastUtils.toast(msg);
            }
        }
    }

    private void onNetworkRetryClick(DialogInterface dialog, int which) {
        initFallbackMenu();
        queryMainMenu();
    }

    /**
     * 刷新当前页面 重新调用刷新弹出
     */
    public void refreshCurrentFragment() {
        // With no stored alert it only calls showPendingVipAlert. With one, it asks the current
        // tab's fragment to show its own pending alert.
        if (vipIndexAlert == null) {
            showPendingVipAlert();
        } else {
            int  titleIndex = indexOfNavigationTitle(currentPageName);

            if (menuData == null || menuData.size() == 0 || menuData.size() <= titleIndex) {
                return;
            }
            XPageFragment currentFragment = fragmentList.get(titleIndex);

            if (currentFragment instanceof GameHomeFragment) {
                GameHomeFragment gameListFragment = (GameHomeFragment) currentFragment;
                gameListFragment.showPendingAlert();
            } else if (currentFragment instanceof NewHongBaoFragment) {
                NewHongBaoFragment gameListFragment = (NewHongBaoFragment) currentFragment;
                gameListFragment.showPendingAlert();
            } else if (currentFragment instanceof MyActiveFragment) {
                MyActiveFragment gameListFragment = (MyActiveFragment) currentFragment;
                gameListFragment.showPendingAlert();
            } else if (currentFragment instanceof MiniMallFragment) {
                MiniMallFragment shopMallFragment = (MiniMallFragment) currentFragment;
                shopMallFragment.showPendingAlert();
            } else if (currentFragment instanceof MineFragment) {
                MineFragment mineFragment = (MineFragment) currentFragment;
                mineFragment.showPendingAlert();
            } else if (currentFragment instanceof InformationFragment) {
                InformationFragment infoFragment = (InformationFragment) currentFragment;
                infoFragment.showPendingAlert();

            } else if (currentFragment instanceof OnlineGame2Fragment) {
                OnlineGame2Fragment fragemt = (OnlineGame2Fragment) currentFragment;
                fragemt.showPendingAlert();
            } else if (currentFragment instanceof NewGame3699ListFragment) {
                NewGame3699ListFragment fragemt = (NewGame3699ListFragment) currentFragment;
                fragemt.showPendingAlert();
            }
        }
    }
    // 显示待处理的VIP视频提醒
    public void showPendingVipAlert() {
        // Plays the video for the stored alert; with none stored it does nothing.
        VipIndexAlertBean pendingAlert = this.vipIndexAlert;
        if (pendingAlert != null) {

            showVideoDialog(pendingAlert);

        }
    }
    /**
     * Decides what follows a finished, cancelled or dismissed alert dialog, and reports the
     * outcome through reportVipAlertEvent.
     */
    public void handleVipAlertReward(VipIndexAlertBean resultBean, Boolean isCancel) {
        String paramStr = "";
        // "0" means cancelled and "1" accepted; reportVipAlertEvent sends it as type.
        if (isCancel == true) {
            paramStr = "0";
        } else {
            paramStr = "1";
        }

        // The reward branch needs both reward_type and reward_value to be positive.
        if (resultBean.getData().getReward_type() > 0 && resultBean.getData().getReward_value() > 0.0f) {
            // Example after postUserInfo has reset the count to 0. A type 2 alert with
            // reward_two_type 2 plays its video; finishing takes the count to 1, below 2, so
            // handleVipAlert plays it again. The second finish takes the count to 2, which reports
            // "1" and opens the luck dialog. A cancel in this branch reports nothing.
            if (resultBean.getData().getReward_two_type() == 2) {
                if (vipAlertCount >= 2) {
                    if(isCancel == false) {
                        reportVipAlertEvent(String.valueOf(resultBean.getData().getId()), paramStr);
                        showLuckDialog(resultBean);
                    }

                } else {
                    if(isCancel == false) {
                        handleVipAlert(resultBean);
                    }
                }
            } else if (resultBean.getData().getReward_two_type() == 1) {
                // With reward_two_type 1 every outcome is reported, and the luck dialog opens only
                // on accept.
                reportVipAlertEvent(String.valueOf(resultBean.getData().getId()), paramStr);

                if (isCancel == false) {
                    showLuckDialog(resultBean);
                }
            } else {
                // For any other reward_two_type the outcome is reported, and on accept the alert's
                // code_bit action opens in the current tab.
                reportVipAlertEvent(String.valueOf(resultBean.getData().getId()), paramStr);

                if(isCancel == false) {
                    if (!resultBean.getData().getCode_bit().isEmpty()) {
                        dispatchFragmentAction(resultBean.getData().getCode_bit(), resultBean.getData().getTitle(), resultBean.getData().getAction(), resultBean.getData().getDescribe(), "", "", "");
                    }
                }
            }
        } else {
            // Without a reward the outcome is also reported, and an accepted alert with a code_bit
            // opens its action.
            reportVipAlertEvent(String.valueOf(resultBean.getData().getId()), paramStr);

            if (isCancel == false) {
                if (!resultBean.getData().getCode_bit().isEmpty()) {
                    dispatchFragmentAction(resultBean.getData().getCode_bit(), resultBean.getData().getTitle(), resultBean.getData().getAction(), resultBean.getData().getDescribe(), "", "", "");
                }
            }
        }
    }

    /**
     * Uses the same channel fields as postUserInfo plus the alert id and the "0"/"1" outcome; the
     * reply goes to showRedPacketAlert, which does nothing here.
     */
    private void reportVipAlertEvent(String dataId, String typeStr) {
        String educationId = SPUtils.getInstance(MyApp.getInstance()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject json = JsonUtils.buildRequestParams();
        json.addProperty("appId", Constant.APP_ID);
        json.addProperty("userId", educationId);
        json.addProperty("channelId", JsonUtils.getChannelCode(MyApp.getInstance()));
        if ("33".equals(JsonUtils.getChannelCode(MyApp.getInstance()))) {
            json.addProperty("gdtChannelId", ChannelReaderUtil.getChannel(MyApp.getInstance()));
        } else {
            json.addProperty("gdtChannelId", "");
        }
        if ("9".equals(JsonUtils.getChannelCode(MyApp.getInstance())) || "61".equals(JsonUtils.getChannelCode(MyApp.getInstance())) || "92".equals(JsonUtils.getChannelCode(MyApp.getInstance()))) {
            json.addProperty("douyinChannelId", HumeSDK.getChannel(MyApp.getInstance()));
        } else {
            json.addProperty("douyinChannelId", "");
        }
        if ("34".equals(JsonUtils.getChannelCode(MyApp.getInstance()))) {
            String value = TurboHelper.getChannel(MyApp.getInstance());
            json.addProperty("kuaishouChannelId", value);
        } else {
            json.addProperty("kuaishouChannelId", "");
        }

        json.addProperty("indexAlertId", dataId);
        json.addProperty("type", typeStr);
        json.addProperty("emulatorDesc", Constant.EmulatorDesc);

        redPacketPresenter.loadRedPacketAlert(json);

    }

    @Override
    public void showGameHistory(int requestCode, MyGameHistoryBean data) {

    }

    /**
     * VideoCacheManager calls this for both downloadCertFile and downloadVersionApk, and the flags
     * decide what happens. With both set, one callback initialises OAID and also tries the
     * install. The install reads OkDownload's state rather than filePath.
     */
    @Override
    public void onVideoDownloaded(String filePath) {
        if (isOaidCertPending) {
            // 证书下载完成后保存路径并初始化OAID
            SPUtils.getInstance(MyApp.getInstance()).putString(Constant.OaidSDKCertFilePath, filePath);
            initOaidAndDevice();
            isOaidCertPending = false;
        }
        if (isApkUpdatePending) {
            // APK下载完成后安装
            installDownloadedApk();
            isApkUpdatePending = false;
        }

    }

    @Override
    public void showUpdateInfo(AppUpdateBean update) {

    }

    /**
     * An update message continues the startup chain at the same point as the no-update path.
     */
    @Override
    public void showUpdateMessage(String msg) {
        postUserInfo();
    }

    /**
     * Any reply clears the retry flag. Status "1" shows a blocking notice, where "got it" or Back
     * exits and close goes on to checkUpdate; any other status goes straight to checkUpdate.
     */
    @Override
    public void showSysNoti(SysNotiBean sysNoti) {
        isRetryPending = false;
        if (sysNoti.getStatus() != null) {
            if ("1".equals(sysNoti.getStatus())) {

                SystemNotiDialog systemNotiDialog = new SystemNotiDialog(this, sysNoti);
                systemNotiDialog.setOnCloseListener(new SystemNotiDialog.OnCloseListener() {
                    @Override
                    public void onGotIt() {
                        exitApp();
                    }

                    @Override
                    public void onClose() {
                        checkUpdate();
                    }
                });
                systemNotiDialog.setOnKeyListener((dialog, keyCode, event) -> onDialogKeyBack(dialog, keyCode, event));
                systemNotiDialog.show();
            } else {
                checkUpdate();
            }
        } else {
            checkUpdate();
        }


    }

    @Override
    public void showForceUpdate(AppUpdateBean appUpdateBean) {

        // A null reply stops the startup chain here, since postUserInfo is not reached.
        if (appUpdateBean == null) {
            return;
        }
        //登入方式
        Constant.LoginTypeWX = appUpdateBean.getShow_wx_login();
        Constant.LoginTypePhone = appUpdateBean.getShow_phone_login();
        Constant.LoginTypePassword = appUpdateBean.getShow_password_login();
        Constant.LoginTypeSort = appUpdateBean.getShow_sort();


        // version_code is parsed as an int and compared with 171. Above that, the update dialog
        // shows; otherwise the chain goes on to postUserInfo. A non-numeric value throws
        // NumberFormatException.
        if (appUpdateBean.getVersion_code() != null && appUpdateBean.getVersion_code().length() > 0 && Integer.parseInt(appUpdateBean.getVersion_code()) > 171) {
            SPUtils sp = SPUtils.getInstance(MyApp.getInstance());
            String apkUrl = appUpdateBean.getUrl();
            // Saved for installDownloadedApk and taskEnd, which read the APK URL from preferences.
            sp.putString(Constant.VersionApkServiceUpdatePath, apkUrl);

            // Reset so that the first tap on the update button goes through
            // resumePendingDownloads.
            Constant.isAreadyAppCache = false;
            Constant.isHaveAppCache = false;

            UpdateConfig updateConfig = new UpdateConfig();
            // gx_status "2" makes the update forced.
            updateConfig.setForce("2".equals(appUpdateBean.getGx_status()));
            updateConfig.setShowNotification(true);
            updateConfig.setDebug(true);
            updateConfig.setDownloadBy(0x101);
            UiConfig uiConfig = new UiConfig();
            uiConfig.setUiType("CUSTOM");
            uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);
            String title = "更新内容：\n" + appUpdateBean.getDesc();
            UpdateAppUtils.getInstance().apkUrl(appUpdateBean.getUrl() == null ? "" : appUpdateBean.getUrl()).updateContent(title).uiConfig(uiConfig).updateConfig(updateConfig).setOnInitUiListener(new OnInitUiListener() {
                @Override
                @SingleClick
                public void onInitUpdateUi(@Nullable View view, @NonNull UpdateConfig updateConfig, @NonNull UiConfig uiConfig) {
                    // Keeps the dialog view so download progress can write onto its confirm
                    // button; a missing size is shown as "0 M".
                    if (view != null) {
                        updateDialogView = view;
                        TextView newVersion = view.findViewById(R.id.new_version);
                        if (TextUtils.isEmpty(appUpdateBean.getSize())) {
                            newVersion.setText("最新版本：" + appUpdateBean.getVersion_name() + "  0 M");

                        } else {
                            newVersion.setText("最新版本：" + appUpdateBean.getVersion_name() + "  " + appUpdateBean.getSize() + "M");

                        }
                    }
                }
            }).setCancelBtnClickListener(new OnBtnClickListener() {
                @Override
                @SingleClick
                public boolean onClick() {

                    // Cancelling continues the startup chain with postUserInfo.
                    postUserInfo();
                    PageEventUtils.updateCancelEvent(MainActivity.this);
                    return false;
                }
            }).setUpdateBtnClickListener(new OnBtnClickListener() {
                @Override
                @SingleClick
                public boolean onClick() {
                    // resumePendingDownloads sets isHaveAppCache when storage permission is
                    // granted, so after such a tap later taps return false without starting
                    // another download.
                    if (Constant.isHaveAppCache) {
                        return false;
                    }
                    // Only the APK is fetched from this button.
                    isApkUpdatePending = true;
                    isOaidCertPending = false;
                    resumePendingDownloads();
                    PageEventUtils.reportUserActionWithCode(MyApp.getInstance(), "首页", "点击版本更新", "setUpdateBtnClickListener", "", "index_update");
                    return true;
                }
            }).update();
        } else {
            //进入应用
            postUserInfo();
        }

    }

    @Override
    public void showData(int tag, MainMenu bean) {
        // Handles tag 98 only: caches the menu and rebuilds the tabs, which resets the selection
        // to the first tab.
        if (tag == 98) {
            //将数据保存到缓存
            AppUtils.setMainMenu(bean);
            initMenuWithMenu();
        }

    }

    @Override
    public void onIdsAvailable(String oaid) {
        // An empty result is ignored, keeping the OAID set in collectDeviceIds.
        if (TextUtils.isEmpty(oaid)) {
            if (MyApp.isDebugMode()) {
                Log.e("", "MainActivity未获取到oaid");
            }
        } else {
            Constant.OAID = oaid;
            if (MyApp.isDebugMode()) {
                Log.e("", "MainActivity获取到oaid--->" + oaid);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 927) {
            // A first result of 0 equals PackageManager.PERMISSION_GRANTED; both branches refresh
            // the current fragment after recording the result.
            if (iArr.length > 0 && iArr[0] == 0) {
                Constant.isHaveAppCache = true;
                refreshCurrentFragment();
            } else {
                Constant.isHaveAppCache = false;
                refreshCurrentFragment();
            }
        }

    }


}
